/*
 * Shows a paged list of wallet items in a RecyclerView as voucher or card rows and supports
 * selecting several items. Each row tap reaches a lambda built in onCreateViewHolder. In selection
 * mode the tap selects the item; otherwise it becomes an ItemAction passed to itemClick, or a
 * showOptions call that subclasses implement. The selection tracker uses the item objects as keys
 * and needs the RecyclerView stored by onAttachedToRecyclerView before it is first read.
 */
package app.wallet.cardlist2

import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import app.attachment.WalletItem
import app.wallet.cardlist.CardViewHolder

abstract class SelectableAdapter <X : WalletItem>(
    private val isOnSelectionMode: () -> Boolean,
    val itemClick: (X,ItemAction) -> Unit
) : PagedListAdapter<X, ItemViewHolder>(DiffCallback<X>()) {
    companion object {
        private const val TYPE_CARD = 0
        private const val TYPE_VOUCHER = 1
    }

    enum class ItemAction {
        SHOW_QR,
        REMOVE,
        HIDE,
        UNHIDE,
        DETAIL_EVOUCHER,
        STACKED_EVOUCHER,
        DETAIL_CARD
    }

    /**
     * Set in onAttachedToRecyclerView; reading it, or the tracker built from it, before the
     * adapter is attached throws because the property is lateinit.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Built on first use, during binding or a tap, when recyclerView is already set; keys are
     * WalletItem objects saved as Parcelables, and any item may be selected.
     */
    val selectionTracker by lazy {
        SelectionTracker.Builder<WalletItem>(
            "mySelectionCard",
            recyclerView,
            SelectionKeyProvider<X>(this),
            WalletTouchListener(recyclerView),
            StorageStrategy.createParcelableStorage(WalletItem::class.java)
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, gets the default type 0, which equals
        // TYPE_CARD.
        return getItem(position)?.let {
            if (it is WalletItem.VoucherItem) {
                 TYPE_VOUCHER
            } else {
                TYPE_CARD
            }
        } ?: super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, selectionTracker.isSelected(item))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return when(viewType) {
            TYPE_VOUCHER ->  VoucherViewHolder(parent, onClick = { view, item, onClick ->
                if (isOnSelectionMode()) {
                    selectionTracker.select(item)
                } else {
                    when(onClick) {
                        ItemViewHolder.ClickAction.OPEN-> {
                            // A missing totalEgift counts as 0, so a count of 3 opens the stacked
                            // view, while null, 0 or 1 opens the single voucher detail.
                            if ((item.voucher.totalEgift ?: 0) > 1) {
                                itemClick(item as X, ItemAction.STACKED_EVOUCHER)
                            } else  {
                                itemClick(item as X, ItemAction.DETAIL_EVOUCHER)
                            }
                        }
                        ItemViewHolder.ClickAction.SHOW_OPTION -> {
                            showOptions(view, item as X)
                        }
                        else -> Unit
                    }
                }
            })
            else -> CardViewHolder(parent, handler = { view, item, onClick ->
                if (isOnSelectionMode()) {
                    selectionTracker.select(item)
                } else {
                    when(onClick) {
                        ItemViewHolder.ClickAction.OPEN -> {
                            itemClick(item as X, ItemAction.DETAIL_CARD)
                        }
                        ItemViewHolder.ClickAction.SHOW_OPTION -> {
                            showOptions(view, item as X)
                        }
                        else -> Unit
                    }

                }
            })
        }
    }

    /**
     * SCOPE_CACHED means the tracker asks only about rows the RecyclerView currently has bound or
     * cached.
     */
    class SelectionKeyProvider<X: WalletItem>(
        private val adapter: SelectableAdapter<X>
    ) : ItemKeyProvider<WalletItem>(ItemKeyProvider.SCOPE_CACHED) {
        override fun getKey(position: Int): WalletItem? {
            return adapter.getItem(position)
        }

        override fun getPosition(key: WalletItem): Int {
            // Scans the current list linearly by equality and returns -1 when the list is null or
            // the item is no longer in it.
            return adapter.currentList?.indexOfFirst { it == key } ?: -1
        }
    }

    class DiffCallback<X: WalletItem> : DiffUtil.ItemCallback<X>() {
        override fun areItemsTheSame(oldItem: X, newItem: X): Boolean {
            return  oldItem.id == newItem.id
        }

        @Suppress("IMPLICIT_CAST_TO_ANY")
        override fun areContentsTheSame(oldItem: X, newItem: X): Boolean {
            // Rows already matched by id are rebound only when the wrapped voucher or card differs
            // by equality; a voucher compared with a card never matches, so such a row is always
            // rebound.
            return  when{
                oldItem is WalletItem.VoucherItem && newItem is WalletItem.VoucherItem ->
                    oldItem.voucher == newItem.voucher
                oldItem is WalletItem.CardItem && newItem is WalletItem.CardItem ->
                    oldItem.card == newItem.card

                else ->false
            }
        }
    }

    abstract fun showOptions(view: View, item: X)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }
}
