/*
 * Animates ViewPager2 page changes with a depth effect: the page at or left of the current slot
 * stays fully shown, while the page entering from the right is pinned in place behind it, fading
 * and shrinking. Pages more than one slot away are hidden.
 */
package kg.beeline.odp.ui.home.offers.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer :
    ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        when {
            position < -1 -> view.alpha = 0f
            position <= 0 -> {
                view.alpha = 1f
                view.translationX = 0f
                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            position <= 1 -> {
                view.alpha = 1 - position
                view.translationX = pageWidth * -position
                view.translationZ = -1f
                // At position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875, reaching 1 when the page
                // is centred.
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> view.alpha = 0f
        }
    }

}
