/*
 * Shows PIN entry progress on four dot images looked up in the given view. update marks the first
 * length dots as checked and the rest as unchecked. success paints every dot with the success
 * image. error paints every dot with the error image, can play an error animation on the whole
 * view, and then runs a callback after a fixed delay.
 */
package kg.beeline.odp.ui.pin

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import kg.beeline.odp.R

class PinIndicator(
    val view: View
) {

    private val dots: MutableList<ImageView> = mutableListOf()
    val ERROR_TIMEOUT_MILLIS: Long = 1000

    init {
        initItems()
    }

    private fun initItems() {
        dots.add(view.findViewById(R.id.pin_dot_1))
        dots.add(view.findViewById(R.id.pin_dot_2))
        dots.add(view.findViewById(R.id.pin_dot_3))
        dots.add(view.findViewById(R.id.pin_dot_4))
    }

    fun update(length: Int) {
        dots.forEach {
            it.setImageResource(R.drawable.pin_dot_unchecked)
        }
        // A length of 0 or less leaves every dot unchecked. A length above four throws
        // IndexOutOfBoundsException. For example, length 2 checks dots 1 and 2.
        for (i in 0 until length) {
            dots[i].setImageResource(R.drawable.pin_dot_checked)
        }
    }

    fun success() {
        dots.forEach {
            it.setImageResource(R.drawable.pin_dot_success)
        }
    }

    fun error(animate: Boolean, onAnimationDone: Runnable) {
        dots.forEach {
            it.setImageResource(R.drawable.pin_dot_error)
        }

        if (animate) {
            val anim = AnimationUtils.loadAnimation(view.context, R.anim.error_pin)
            view.startAnimation(anim)
        }
        // The callback is posted whether or not animate is true. It runs ERROR_TIMEOUT_MILLIS
        // after this call, not when the animation ends.
        view.postDelayed(onAnimationDone, ERROR_TIMEOUT_MILLIS);
    }
}
