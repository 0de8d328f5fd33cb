package app.checkout2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of [spanCount] columns: [horizontalSpacing] between
 * columns and [verticalSpacing] between rows, in dp. With [includeEdge] the outer edges get the
 * same gaps; without it the cells touch the list's edges.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val density = view.resources.displayMetrics.density
        val h = (horizontalSpacing * density).toInt()
        val v = (verticalSpacing * density).toInt()
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = h - column * h / spanCount
            outRect.right = (column + 1) * h / spanCount
            if (position < spanCount) outRect.top = v
            outRect.bottom = v
        } else {
            outRect.left = column * h / spanCount
            outRect.right = h - (column + 1) * h / spanCount
            if (position >= spanCount) outRect.top = v
        }
    }
}
