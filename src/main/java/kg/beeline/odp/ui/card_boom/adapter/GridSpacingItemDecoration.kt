package kg.beeline.odp.ui.card_boom.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of spacing dp between the cells of a grid of spanCount columns; with includeEdge the
 * outer edges get the same gap.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val gap = (spacing * view.resources.displayMetrics.density).toInt()
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = gap - column * gap / spanCount
            outRect.right = (column + 1) * gap / spanCount
            if (position < spanCount) outRect.top = gap
            outRect.bottom = gap
        } else {
            outRect.left = column * gap / spanCount
            outRect.right = gap - (column + 1) * gap / spanCount
            if (position >= spanCount) outRect.top = gap
        }
    }
}
