package app.action;

import android.animation.Animator;

import runtime.KotlinIntrinsics;

/**
 * Does nothing except reject a null animator in each callback.
 */
public final class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationCancel(Animator animator) {
        KotlinIntrinsics.checkNotNull(animator, "p0");
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        KotlinIntrinsics.checkNotNull(animator, "p0");
    }
    @Override
    public final void onAnimationRepeat(Animator animator) {
        KotlinIntrinsics.checkNotNull(animator, "p0");
    }
    @Override
    public final void onAnimationStart(Animator animator) {
        KotlinIntrinsics.checkNotNull(animator, "p0");
    }
}
