/*
 * A pre-draw hook whose kind picks what runs before each frame. Kind 0 makes a CoordinatorLayout
 * run onChildViewsChanged(0). Kind 1 ends a pending view transition held by a TransitionHolder.
 * Kind 2 syncs a RotationTracker with its view's rotation. Any other kind adjusts a TextView's max
 * lines through a MaxLinesAdjuster. Returning false cancels the current draw, which only the
 * max-lines branch does.
 */
package app.layout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import grid.LineLimitConfig;
import grid.MaxLinesAdjuster;

import transition.TransitionHolder;

import rotation.RotationTracker;

import java.util.WeakHashMap;

import views.ViewPropertyHelper;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Chooses both the branch in onPreDraw and the type target is cast to; values outside 0 to 2
     * reach the max-lines code.
     */
    public final int kind;
    public final Object target;

    public PreDrawListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        switch (this.kind) {
            case 0: {
                CoordinatorLayout layout = (CoordinatorLayout) this.target;
                layout.onChildViewsChanged(0);
                return true;
            }

            case 1: {
                TransitionHolder transitionHolder = (TransitionHolder) this.target;
                WeakHashMap weakHashMap = ViewPropertyHelper.viewMap;
                // The holder is invalidated on every pre-draw, whether or not a transition is
                // pending.
                transitionHolder.postInvalidateOnAnimation();
                ViewGroup viewGroup = transitionHolder.transitionParent;
                // The transition is ended only when both parent and view are set. Clearing both
                // afterwards means later frames skip this until they are set again.
                if (viewGroup != null) {
                    View view = transitionHolder.transitionView;
                    if (view != null) {
                        viewGroup.endViewTransition(view);
                        transitionHolder.transitionParent.postInvalidateOnAnimation();
                        transitionHolder.transitionParent = null;
                        transitionHolder.transitionView = null;
                    }
                }
                return true;
            }

            case 2: {
                RotationTracker rotationTracker = (RotationTracker) this.target;
                float boardRotation = rotationTracker.view.getRotation();
                // The new rotation is stored before updateFromRotation is called, so an unchanged
                // rotation causes no update on later frames.
                if (rotationTracker.rotation != boardRotation) {
                    rotationTracker.rotation = boardRotation;
                    rotationTracker.updateFromRotation();
                }
                return true;
            }
        }

        MaxLinesAdjuster maxLinesAdjuster = (MaxLinesAdjuster) this.target;
        LineLimitConfig config = maxLinesAdjuster.config;
        // A null config or empty text changes nothing and lets the draw go ahead.
        if (config != null) {
            TextView textView = maxLinesAdjuster.textView;
            if (!TextUtils.isEmpty(textView.getText())) {
                // A true flag means the previous pre-draw changed the limit and cancelled its
                // frame, so this pass detaches and resets the flag.
                if (maxLinesAdjuster.maxLinesChanged) {
                    maxLinesAdjuster.detach();
                    maxLinesAdjuster.maxLinesChanged = false;
                } else {
                    int integer = Integer.MAX_VALUE;
                    // Text that fits within the limit plus the extra lines is shown without a limit.
                    boolean matchingLines = textView.getLineCount() <= config.extraLines + config.maxLines;
                    // Example: with maxLines 3 and extraLines 1, text of 4 lines gets no limit
                    // (MAX_VALUE), while 6 lines gets 3.
                    Integer adjustedLines = matchingLines ? integer : null;

                    int maxLines = adjustedLines != null ? adjustedLines : config.maxLines;

                    // A changed limit cancels this frame's draw, and the flag set here sends the
                    // next pre-draw to the detach path.
                    if (maxLines != textView.getMaxLines()) {
                        textView.setMaxLines(maxLines);
                        maxLinesAdjuster.maxLinesChanged = true;
                        return false;
                    } else {
                        // The limit already matches, so the adjuster detaches at once and the
                        // frame draws.
                        maxLinesAdjuster.detach();
                        return true;
                    }
                }
                return true;
            }
        }
        return true;
    }

}
