/*
 * Handles taps on rows. target is the screen that owns the list and is cast to LanguageActivity or
 * SmartProxyActivity depending on kind; kind 3 does not use it. Kinds 2 and 3 share markSelected,
 * so every row in those lists must be a LanguageBean. For kind 5, the tap writes the proxy table
 * first, then flips the row and redraws it, and last refreshes the empty state on the activity's
 * lifecycle scope.
 */
package click;

import android.content.pm.PackageInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwnerKt;

import app.action.RefreshEmptyStateTask;

import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.LanguageActivity;
import com.brameria.dev.fastconnect.SmartProxyActivity;
import com.brameria.dev.fastconnect.beans.BeanCheck;
import com.brameria.dev.fastconnect.beans.LanguageBean;

import data.ProxyStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import adapter.ItemAdapter;
import ui.listener.OnItemClickListener;

/**
 * Row taps of the list screens, by kind: 2 picks a language (LanguageActivity), 3 picks the light
 * (0) or dark (1) theme (ModeActivity), 5 sends an app through the VPN or around it
 * (SmartProxyActivity).
 */
public final class ItemClickHandler implements OnItemClickListener {
    /**
     * Its real type has to match kind; a mismatched pair only fails, with ClassCastException, when
     * a row is tapped.
     */
    private final Object target;
    private final int kind;

    public ItemClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(ItemAdapter adapter, View view, int position) {
        switch (kind) {
            case 2:
                // Clears the selection on every row and sets it only on the tapped one, then
                // redraws the whole list.
                markSelected(adapter, position);
                ((LanguageActivity) target).selectedLanguage = (LanguageBean) adapter.getItem(position);
                break;
            case 3:
                markSelected(adapter, position);
                // The row position is the stored mode: position 1 means dark and any other
                // position light, so the list must show light first and dark second.
                SPUtils.getInstance().put("THEME_MODE", position);
                AppCompatDelegate.setDefaultNightMode(position == 1 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 5: {
                SmartProxyActivity activity = (SmartProxyActivity) target;
                @SuppressWarnings("unchecked")
                BeanCheck<PackageInfo> item = (BeanCheck<PackageInfo>) adapter.getItem(position);
                String packageName = item.getData().packageName;
                // The proxy table holds the apps kept off the tunnel: unchecking stores the app.
                if (item.getChecked()) {
                    // Example: a row that was checked (its app went through the tunnel) is added
                    // to the table, and the flip below leaves it unchecked; a row that was
                    // unchecked is deleted from the table and becomes checked.
                    ProxyStore.add(packageName);
                } else {
                    com.brameria.dev.fastconnect.database.ProxyDatabase.instance.getProxyDao().delete(packageName);
                }
                // The flip comes after the table write, so the row shows the new state only once
                // that state has been stored.
                item.setChecked(!item.getChecked());
                adapter.notifyItemChanged(position);
                // Runs RefreshEmptyStateTask as the coroutine body on the activity's lifecycle
                // scope, which cancels it if the screen is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new RefreshEmptyStateTask(activity).execute_(continuation));
                break;
            }
            // Any other kind ignores the tap.
            default:
                break;
        }
    }

    /**
     * Casts every item to LanguageBean, so a list of any other type throws here.
     */
    private static void markSelected(ItemAdapter adapter, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((LanguageBean) adapter.getItem(i)).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }
}
