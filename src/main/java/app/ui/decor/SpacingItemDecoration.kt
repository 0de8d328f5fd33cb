package app.ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between list or grid items.
 *
 * Grid form: spanCount columns with spacing pixels between them; includeEdge also pads the outer
 * edges; reverse puts the row spacing below instead of above; noTopRow leaves the first row
 * without top spacing.
 *
 * List form (context, orientation, showFirstDivider): 8dp between consecutive items along the
 * orientation, and before the first one only when showFirstDivider.
 */
class SpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val reverse: Boolean = false,
    private val noTopRow: Boolean = false
) : RecyclerView.ItemDecoration() {

    private var listOrientation: Int? = null
    private var showFirstDivider = false

    constructor(context: Context, orientation: Int = RecyclerView.VERTICAL, showFirstDivider: Boolean = false) :
        this(1, (8 * context.resources.displayMetrics.density).toInt(), false) {
        listOrientation = orientation
        this.showFirstDivider = showFirstDivider
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val orientation = listOrientation
        if (orientation != null) {
            val gap = if (position == 0 && !showFirstDivider) 0 else spacing
            if (orientation == RecyclerView.HORIZONTAL) outRect.left = gap else outRect.top = gap
            return
        }
        val columns = spanCount.coerceAtLeast(1)
        val column = position % columns
        if (includeEdge) {
            outRect.left = spacing - column * spacing / columns
            outRect.right = (column + 1) * spacing / columns
        } else {
            outRect.left = column * spacing / columns
            outRect.right = spacing - (column + 1) * spacing / columns
        }
        val firstRow = position < columns
        val rowGap = if (firstRow && (noTopRow || !includeEdge)) 0 else spacing
        if (reverse) outRect.bottom = rowGap else outRect.top = rowGap
        if (includeEdge && !reverse && firstRow && !noTopRow) outRect.top = spacing
    }
}
