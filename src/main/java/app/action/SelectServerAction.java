/*
 * Three actions for SelectServerActivity, chosen by the code passed at construction. Codes 0 and 1
 * mark the matching tab and move the pager to page 0 or 1, and any other code closes the screen
 * through finishWithSlideOut. invoke() always returns Unit.
 */
package app.action;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.SelectServerBinding;
import kotlin.jvm.internal.Intrinsics;
import com.brameria.dev.fastconnect.SelectServerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectServerAction implements Function0 {
    /**
     * 0 and 1 match ViewPager2 page indices, the two pages ServerPagerAdapter creates.
     */
    private final int actionType;
    private final SelectServerActivity activity;

    public SelectServerAction(SelectServerActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int action = this.actionType;
        SelectServerActivity server = this.activity;
        switch (action) {
            case 0:
                // 选中Tab Items
                server.selectTab(true);

                // 切换到第一页
                SelectServerBinding binding = server.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager2 = binding.pager;
                // The single-argument setCurrentItem scrolls smoothly to the page by default.
                viewPager2.setCurrentItem(0);
                break;
            case 1:
                // 选中Tab Items
                server.selectTab(false);

                // 切换到第二页
                SelectServerBinding binding2 = server.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager22 = binding2.pager;
                viewPager22.setCurrentItem(1);
                break;
            default:
                // Any code other than 0 or 1 leaves the screen, so a stray value closes it rather
                // than doing nothing.
                server.finishWithSlideOut();
                break;
        }
        return unit;
    }
}
