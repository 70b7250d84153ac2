package kg.beeline.odp.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each item horizontalDp on its left and right and verticalDp below it.
 */
fun RecyclerView.addMarginDecorator(horizontalDp: Int, verticalDp: Int) =
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(horizontalDp.dp, 0, horizontalDp.dp, verticalDp.dp)
        }
    })

fun RecyclerView.add8dpMarginDecorator() = addMarginDecorator(8, 8)
