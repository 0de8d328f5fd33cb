/*
 * Shows a popup menu for one archived wallet item and turns the chosen entry into a call to
 * itemClick with that item and a matching ItemAction. showOptions builds the menu, and
 * onMenuItemClick maps the entry's title to REMOVE or UNHIDE.
 */
package app.archive

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import app.attachment.WalletItem
import app.wallet.cardlist2.SelectableAdapter
import app.wallet.cardlist2.SelectableAdapter.ItemAction
import com.eldarel.tsumoro.R

internal class ArchiveItemAdapter<X : WalletItem>(isOnSelectionMode: () -> Boolean, itemClick: (X, ItemAction) -> Unit) :
    SelectableAdapter<X>(isOnSelectionMode, itemClick) {

    // Menu entries carry no ids, so the clicked entry is told apart by its title.
    private fun onMenuItemClick(v: View, data: X, item: MenuItem): Boolean {
        val context = v.context
        // Titles are compared with the resource strings read at click time, so an entry that
        // matches neither string does nothing.
        when (item.title) {
            context.getString(R.string.action_delete) -> itemClick(data, ItemAction.REMOVE)
            context.getString(R.string.action_unhide) -> itemClick(data, ItemAction.UNHIDE)
        }
        return false
    }

    /**
     * MenuPopupHelper and MenuBuilder are restricted AppCompat classes, hence the suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun showOptions(v: View, data: X) {
        // The PopupMenu supplies the menu and the click listener, but it is displayed through
        // MenuPopupHelper instead of PopupMenu.show().
        PopupMenu(v.context, v).apply {
            menu.apply {
                add(R.string.action_delete)
                add(R.string.action_unhide)
            }
            setOnMenuItemClickListener { item -> onMenuItemClick(v, data, item) }
        }.also { MenuPopupHelper(v.context, it.menu as MenuBuilder, v).show() }
    }
}
