/*
 * Supplies SelectServerActivity's ViewPager2 with exactly two fragments, taken from the activity's
 * recommendTab and videoTab fields.
 */
package app.action;

import com.brameria.dev.fastconnect.SelectServerActivity;

public final class ServerPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    private final SelectServerActivity activity;

    public ServerPagerAdapter(SelectServerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Fixed at 2, which matches the two pages SelectServerAction can switch to.
        return 2;
    }

    // Page 0 is the recommend tab, page 1 the video tab.
    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        // Every position other than 0 gets the video tab, so this mapping holds only while the
        // count above stays 2.
        return (androidx.fragment.app.Fragment) (position == 0 ? activity.recommendTab.getValue() : activity.videoTab.getValue());
    }

}
