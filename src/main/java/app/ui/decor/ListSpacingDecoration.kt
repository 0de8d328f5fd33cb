/*
 * Adds vertical spacing between RecyclerView items. Every item after the first gets spacing on
 * top, and includeEdges also adds it above the first item and below the last. The left and right
 * flags add the same spacing on the sides.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListSpacingDecoration(
    private val includeEdges: Boolean = false,
    private val spacing: Int,
    private val leftSpacing: Boolean = false,
    private val rightSpacing: Boolean = false,
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val numItems = parent.adapter?.itemCount ?: 0

        // With three items and includeEdges false, positions 1 and 2 get top spacing, and position
        // 0 gets none.
        if ((position == 0 && includeEdges) || position > 0) {
            outRect.top = spacing
        }

        if (position == (numItems - 1) && includeEdges) {
            outRect.bottom = spacing
        }

        if (leftSpacing) {
            outRect.left = spacing
        }

        if (rightSpacing) {
            outRect.right = spacing
        }
    }
}
