package app.action;

import com.brameria.dev.fastconnect.SelectServerActivity;

/**
 * Always two pages, matching the two tabs in SelectServerAction.
 */
public final class ServerPagerAdapter extends androidx.viewpager2.adapter.e_2 {
    private final SelectServerActivity activity;

    public ServerPagerAdapter(SelectServerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

}
