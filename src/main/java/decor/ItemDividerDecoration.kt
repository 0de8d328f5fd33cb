/*
 * getItemOffsets reserves a strip the size of the divider after each row that should have one, and
 * onDraw paints the divider into that same strip. Both decide through hasDivider and size the
 * strip from the divider's intrinsic size, so they stay in step. When the divider is null, no
 * space is reserved and nothing is drawn.
 */
package decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the rows of a list, in [orientation] (RecyclerView.VERTICAL = 1 lays it under
 * each row). With [showLastDivider] false the last row gets none, so the list ends without a line.
 * [setDrawable] chooses the divider; until then the theme's list divider is used.
 */
class ItemDividerDecoration(
    context: Context?,
    private val orientation: Int,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * DividerItemDecoration reads the theme's listDivider attribute; a null context, or a theme
     * without that attribute, leaves divider null.
     */
    private var divider: Drawable? = context?.let { DividerItemDecoration(it, orientation).drawable }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items and showLastDivider false, positions 0 to 3 pass and 4 fails; a view with
        // NO_POSITION, such as one being removed, never gets a divider.
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null || !hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.VERTICAL) {
            // coerceAtLeast(0) is needed because a drawable without an intrinsic height reports
            // -1.
            outRect.set(0, 0, 0, d.intrinsicHeight.coerceAtLeast(0))
        } else {
            outRect.set(0, 0, d.intrinsicWidth.coerceAtLeast(0), 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom
                d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + d.intrinsicHeight.coerceAtLeast(0))
            } else {
                val left = child.right
                d.setBounds(left, parent.paddingTop, left + d.intrinsicWidth.coerceAtLeast(0), parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}
