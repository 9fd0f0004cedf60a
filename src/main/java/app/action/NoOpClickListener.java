/*
 * A click listener that ignores every click; the constructor's int is accepted and discarded.
 */
package app.action;

import android.view.View;

import android.view.View.OnClickListener;

public final class NoOpClickListener implements OnClickListener {
    public NoOpClickListener(int i) {
    }
    @Override
    public final void onClick(View view) {
    }
}
