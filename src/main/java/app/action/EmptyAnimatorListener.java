/*
 * An animator listener whose four callbacks do nothing except throw when the animator is null, for
 * callers that need a listener instance but no reaction.
 */
package app.action;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationCancel(Animator animator) {
        // This null check is the only work in each callback; p0 is the name reported if it fails.
        Intrinsics.checkNotNull(animator, "p0");
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNull(animator, "p0");
    }
    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNull(animator, "p0");
    }
    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNull(animator, "p0");
    }
}
