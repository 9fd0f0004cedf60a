/*
 * Holds a final reference to the main activity and has no behavior.
 */
package app.action;

import com.brameria.dev.fastconnect.MainActivity;

public final class MainActivityHolder {

    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
