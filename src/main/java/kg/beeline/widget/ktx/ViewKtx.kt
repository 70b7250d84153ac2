/*
 * Extension helpers for showing and hiding views, fade animations and colors resolved from
 * resources. visibleAnim loads a fade and wires it through the lambda-based setAnimationListener
 * wrapper, so a fade-in makes the view visible when it starts and a fade-out hides it with
 * visible(false) only when it ends.
 */
package kg.beeline.widget.ktx

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kg.beeline.widget.R

fun View.visibleAnim(show: Boolean, onEnd: (() -> Unit)? = null) {
    val animationRes = if (show) R.anim.fade_in_fast else R.anim.fade_out_fast
    val animation = AnimationUtils.loadAnimation(context, animationRes)

    animation.setAnimationListener(
        onEnd = {
            if (!show) visible(false)
            onEnd?.invoke()
        },
        onStart = {
            if (show) visible(true)
        }
    )

    // With no animation attached, the fade starts now; otherwise it is only assigned through
    // setAnimation rather than started explicitly.
    if (this.animation == null)
        this.startAnimation(animation)
    else
        this.animation = animation
}

inline fun Animation.setAnimationListener(
    crossinline onEnd: (anim: Animation) -> Unit = {},
    crossinline onStart: (anim: Animation) -> Unit = {},
    crossinline onRepeat: (anim: Animation) -> Unit = {},
): Animation.AnimationListener {
    val listener =
        object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                onRepeat(animation)
            }

            override fun onAnimationEnd(animation: Animation) {
                onEnd(animation)
            }

            override fun onAnimationStart(animation: Animation) {
                onStart(animation)
            }
        }
    this.setAnimationListener(listener)
    return listener
}

fun TextView.setColorRes(@ColorRes color: Int) = setTextColor(context.fetchColor(color))

fun Context.fetchColor(@ColorRes colorResId: Int): Int =
    ContextCompat.getColor(this, colorResId)

fun View.visible(show: Boolean) {
    // Returns early when the current state already matches; hiding uses GONE, so the view also
    // gives up its layout space.
    if (visibility == View.VISIBLE == show) return
    visibility = if (show) View.VISIBLE else View.GONE
}
