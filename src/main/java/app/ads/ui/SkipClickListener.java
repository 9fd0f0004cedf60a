/*
 * Logs a skip-button click or does nothing, depending on the kind given at construction.
 */
package app.ads.ui;

import android.util.Log;
import android.view.View;

import logging.Logger;

/**
 * kind 0 logs the skip click; any other kind does nothing.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final int kind;

    public SkipClickListener(int kind) {
        this.kind=kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Ensures the logger is set up before its sink is used directly.
                Logger.ensureInit();
                Logger.sink.log(Log.INFO, "click skip btn...");
                return;
            default:
                return;
        }
    }
}
