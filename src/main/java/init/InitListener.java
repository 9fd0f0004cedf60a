package init;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.yandex.mobile.ads.common.InitializationListener;

import logging.Logger;

/**
 * The two start-up callbacks MyApp hands out: kind 3 hears that the Yandex ads SDK finished
 * initialising, kind 4 makes SmartRefreshLayout's default pull-to-refresh header.
 */
public final class InitListener implements InitializationListener, DefaultRefreshHeaderCreator {
    public final int kind;

    public InitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationCompleted() {
        // Only logs the completion.
        Logger.i("!Yandex ads initialized");
    }

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // A new header for each refresh layout that asks.
        return new ClassicsHeader(context);
    }
}
