package kg.beeline.odp.ui.personification.utils.cameraX

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The layer over the camera preview where the analyzers mark what they found; the text analyzer
 * only clears and redraws it.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun clear() {
        postInvalidate()
    }
}
