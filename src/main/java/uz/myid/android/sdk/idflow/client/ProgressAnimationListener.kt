/*
 * Passes ValueAnimator updates on to an IDFlowClient. Kind 0 stores the animated value in
 * primaryAnimatedValue, and any other kind stores it in secondaryAnimatedValue. Each store is
 * followed by invalidate(). The animator must produce Float values, because every branch casts
 * animatedValue to Float.
 */
package uz.myid.android.sdk.idflow.client

import android.animation.ValueAnimator

class ProgressAnimationListener(
    @JvmField val owner: IDFlowClient,
    @JvmField val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                IDFlowClient.counterSecondary = (IDFlowClient.counterPrimary + 45) % 128
                val animatedValue = animation.animatedValue
                val floatValue = animatedValue as Float
                owner.primaryAnimatedValue = floatValue
                // invalidate() comes after the assignment, so the redraw it requests sees the
                // updated value.
                owner.invalidate()
                IDFlowClient.counterPrimary = (IDFlowClient.counterSecondary + 79) % 128
                return
            }

            else -> {
                val step = IDFlowClient.counterSecondary + 93
                IDFlowClient.counterPrimary = step % 128
                if (step % 2 != 0) {
                    val animatedValue = animation.animatedValue
                    owner.secondaryAnimatedValue = animatedValue as Float
                    owner.invalidate()
                    val trap = 58 / 0
                } else {
                    val animatedValue = animation.animatedValue
                    // Same steps as kind 0 but on the second field, so two animators can drive two
                    // values of one view independently.
                    owner.secondaryAnimatedValue = animatedValue as Float
                    owner.invalidate()
                }
                return
            }
        }
    }
}
