/*
 * Routes each frame of a ValueAnimator to one target object, picking the cast and the update by
 * the kind fixed at construction. Most branches read the animator's current value as a Float and
 * write it as an alpha, a progress or a fraction. Kind 2 reads a FloatArray instead, and kind 3
 * ignores the passed animator and reads its target's own animator. Any kind outside 0 to 8 falls
 * to the last branch. A target whose type does not match its kind fails with a ClassCastException
 * on the first frame.
 */
package app.dispatch2

import app.bridge.AppLog
import app.fade.FadeController
import app.holders.LayoutHolder
import app.messages.MessageLayout
import app.motion.MotionView
import app.preview.FlashOverlayView
import app.progress.ArcDrawable
import app.zones.ZoneIndicator
import uz.myid.android.sdk.capture.analysis.i_2

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton

import com.google.android.material.internal.ClippableRoundedCornerLayout

/**
 * Applies an animated value to [target], in the way chosen by [kind].
 */
class AnimatorUpdateDispatcher constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder: IconHolder = target as ClosableHolder
                val floatValue = animation.animatedValue as Float
                holder.iconView.setAlpha(floatValue)
            }
            1 -> {
                val fade = target as FadeController
                val floatValue = animation.animatedValue as Float
                // The overlay alpha is an integer from 0 to 255 while the fraction stays a float,
                // so 0.5 gives alpha 127 (255 × 0.5 = 127.5, truncated) and fraction 0.5.
                fade.overlay.setAlpha((255.0f * floatValue).toInt())
                fade.fraction = floatValue
            }
            2 -> {
                val layout = target as ClippableRoundedCornerLayout
                val animatedValue = animation.animatedValue as FloatArray
                // The layout's current bounds are passed back unchanged, so from frame to frame
                // only the animated array differs between calls.
                layout.a(layout.left, layout.top, layout.right, layout.bottom, animatedValue)
            }
            3 -> {
                val motion = target as MotionView
                // Progress comes from the target's interpolator applied to its animator's linear
                // fraction, not from the value on the animator passed in.
                motion.state.progress = motion.interpolator.getInterpolation(motion.animator.animatedFraction)
            }
            4 -> {
                val view: View = target as FlashOverlayView
                // The value is logged before it is applied, so each frame writes one log line.
                AppLog.log("ScreenFlashView", "animateToFullOpacity: value = ${animation.animatedValue as Float}")
                view.alpha = animation.animatedValue as Float
            }
            5 -> {
                val drawable = target as i_2
                val next = i_2.e + 57
                i_2.f = next % 128
                if (next % 2 == 0) {
                    drawable.d = animation.animatedValue as Float
                    drawable.invalidateSelf()
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val failure = 48 / 0
                } else {
                    // Stores the animated value on the drawable and requests a redraw.
                    drawable.d = animation.animatedValue as Float
                    drawable.invalidateSelf()
                }
            }
            6 -> {
                val drawable = target as ArcDrawable
                val floatValue = animation.animatedValue as Float
                // Frames that repeat the current progress skip the assignment and the invalidate,
                // so no redraw is requested.
                if (drawable.progress != floatValue) {
                    drawable.progress = floatValue
                    drawable.invalidateSelf()
                }
            }
            7 -> (target as ZoneIndicator).updateVelocityZone(animation.animatedValue as Float)
            8 -> (target as ImageButton).setAlpha(animation.getAnimatedValue() as Float)
            else -> {
                val layout = (target as LayoutHolder).layout as MessageLayout
                layout.actionView.setAlpha(animation.animatedValue as Float)
                // Cross-fades two views with opposite alphas: a value of 0.25 shows the action
                // view at 0.25 and the text at 0.75.
                layout.messageView.getTextView().setAlpha(1.0f - (animation.animatedValue as Float))
            }
        }
    }
}
