/*
 * Turns a countdown label into a skip button when its animation ends, by setting the skip text and
 * attaching the given click listener.
 */
package app.ads.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the end callback acts; the other three only check that the animator is non-null.
 */
public final class SkipAnimatorListener implements Animator.AnimatorListener {
    public final TextView skipView;
    public final View.OnClickListener skipListener;
    /**
     * The parameter is typed ClickActionListener, but the field keeps it as a plain
     * View.OnClickListener.
     */
    public SkipAnimatorListener(TextView skipView, ClickActionListener skipListener) {
        this.skipView=skipView;
        this.skipListener=skipListener;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    /**
     * Android's animators also call this after a cancel, so cancelling the animation enables skip
     * as well.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // The listener is attached only here, so a tap before the end does nothing through this
        // listener.
        this.skipView.setText(com.ixlanix.superconnect.R.string.ad_skip_ads_msg);
        this.skipView.setOnClickListener(skipListener);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
