/*
 * Glide helpers that load a url into an image view, either plainly or with rounded corners.
 */
package kg.beeline.core.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * A null url clears the view.
 */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

/**
 * RoundedCorners takes its radius in pixels.
 */
fun ImageView.loadRoundedImage(url: String?, radius: Int = 16.toDp()) {
    Glide.with(this).load(url).transform(RoundedCorners(radius)).into(this)
}
