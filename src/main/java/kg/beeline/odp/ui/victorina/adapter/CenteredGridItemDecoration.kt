/*
 * Offsets the cells of an incomplete last grid row so the row is centred; other rows and other
 * layout managers are left alone.
 */
package kg.beeline.odp.ui.victorina.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shifts the cells of a short last row of a grid so that the row sits in the middle.
 */
class CenteredGridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: return
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lastRowCount = count % spanCount
        // With 7 items in 3 spans, lastRowCount is 1, so only position 6 is shifted; a full last
        // row gives 0 and no shift.
        if (lastRowCount == 0 || position < count - lastRowCount) return
        val cellWidth = parent.width / spanCount
        val shift = (spanCount - lastRowCount) * cellWidth / 2
        // Left and right add to zero, so the cell keeps its width and moves by shift: here (3 - 1)
        // × cellWidth / 2, one cell.
        outRect.left = shift
        outRect.right = -shift
    }
}
