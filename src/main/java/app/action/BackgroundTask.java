/*
 * Runs one of two background jobs, chosen by the int passed to the constructor. Type 0 fetches the
 * remote config again and decrypts it, but only while VpnState.state is 1 and the manager's
 * retried flag is set. Type 1 shows a long toast with the connection-success string, and any other
 * type does nothing.
 */
package app.action;

import android.content.res.Resources;

import okhttp3.OkHttpClient;
import app.netcheck.VpnState;
import app.nuts.vpn.NutsConfigManager;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.brameria.dev.fastconnect.nuts.IndexConfig;
import com.ixlanix.superconnect.R;

import java.io.IOException;

// 实现Runnable接口，实现run方法
public final class BackgroundTask implements Runnable {
    /**
     * Set once at construction and read by each run() to pick the branch, so a single instance
     * always repeats the same job.
     */
    private final int taskType;

    public BackgroundTask(int tokenType) {
        this.taskType = tokenType;
    }
    @Override
    public final void run() {
        int token = this.taskType;
        switch (token) {
            case 0:
                if (VpnState.state == 1) {
                    NutsConfigManager manager = NutsConfigManager.guard.getInstance();
                    if (manager.retried) {
                        // The flag is cleared before the fetch, so a failed fetch does not repeat
                        // on later runs until something sets retried to true again.
                        manager.retried = false;
                        try {
                            IndexConfig pair = manager.loadIndexConfig();
                            OkHttpClient client = manager.slowClient;
                            // The benchmark text is fetched with the slow client and handed to
                            // decryptConfig with true. An IOException anywhere in this block is
                            // only printed, and the run ends.
                            manager.decryptConfig(
                                    NutsConfigManager.fetchText(pair.getBenchmark(), client)
                            , true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                String string;
                try {
                    string = Utils.getApp().getString(R.string.con_success);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    // If the string resource is missing, the toast shows the numeric resource id
                    // as text instead of failing.
                    string = String.valueOf(R.string.con_success);
                }
                ToastUtils.showLong(string);
                break;
            default:
                break;
        }
    }
}
