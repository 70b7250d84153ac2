/*
 * Tints an ImageView with a color resource via SRC_IN, keeping only the image's alpha shape.
 */
package kg.beeline.odp.common.ktx

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat

fun ImageView.tint(color: Int) {
    this.setColorFilter(
        ContextCompat.getColor(
            this.context,
            color
        ), PorterDuff.Mode.SRC_IN
    )
}
