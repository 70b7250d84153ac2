package kg.beeline.odp.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager that lets the item animator run predictive animations, so
 * changed lists animate their items into place.
 */
class AnimatedLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations() = true
}
