/*
 * Switches the connecting screen to its success state. It sets the tip text, replaces the running
 * animation with a one-shot success animation, and hands the end event to AnimationFinishListener.
 */
package app.action

import android.animation.Animator
import appcontext.AppContextHolder
import com.brameria.dev.fastconnect.ConnectingActivity
import com.ixlanix.superconnect.R

/**
 * 展示连接成功动画。
 */
class ShowConnectionSuccessTask(private val activity: ConnectingActivity) {

    suspend fun execute_() {
        activity.binding.tvTip.setText(
            AppContextHolder.get().getString(R.string.connection_successful)
        )
        with(activity.binding.ltView) {
            // Cancelling first and setting the repeat count to 0 stops the current loop so the
            // success animation plays once and its end event fires.
            cancelAnimation()
            setRepeatCount(0)
            setAnimation(R.raw.anim_connecting_success)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Builds a fresh AnimationFinishListener for each end event.
                    AnimationFinishListener(activity).onAnimationEnd(animation)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            playAnimation()
        }
    }
}
