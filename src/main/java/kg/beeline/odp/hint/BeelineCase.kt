package kg.beeline.odp.hint

import android.view.View
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.Shape
import com.joanfuentes.hintcase.ShapeAnimator

/**
 * A HintCase highlight of one view, in a chain that keeps this type; not dismissable means only
 * hide() removes it.
 */
class BeelineCase(view: View) {

    private val hintCase = HintCase(view)

    fun setTarget(target: View, shape: Shape) = apply { hintCase.setTarget(target, shape) }

    fun isDissmissable(dismissable: Boolean) = apply { hintCase.setCloseOnTouchView(dismissable) }

    fun setShapeAnimators(show: ShapeAnimator, hide: ShapeAnimator) =
        apply { hintCase.setShapeAnimators(show, hide) }

    fun setBackgroundColorByResourceId(colorId: Int) = apply { hintCase.setBackgroundColorByResourceId(colorId) }

    fun show() = hintCase.show()

    fun hide() = hintCase.hide()
}
