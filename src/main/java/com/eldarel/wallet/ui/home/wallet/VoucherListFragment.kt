/*
 * Shows the user's vouchers in a paged list. Selecting items switches the toolbar into a selection
 * mode, and item actions open barcode, card detail or e-voucher screens. onViewCreated wires
 * everything: it builds the VoucherAdapter with an action callback, then observes the
 * activity-scoped HomeViewModel's voucher listing (paged list, network state and refresh state)
 * and its selection data. Selection travels from the adapter's tracker through SelectionCallback
 * into the view model, then returns through selectedItems to onSelectionChanged. A selection is
 * cleared through clearSelectionEvent and SelectionClearObserver. Delete and hide run only after a
 * confirmation dialog, and EmptyStateObserver toggles the empty-state layout.
 */
package com.eldarel.wallet.ui.home.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import com.eldarel.common.model.network.response.VoucherListResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BackHandler
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.databinding.FragmentWalletVoucherBinding
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import app.dialog.ConfirmationDialog
import app.dialog.TwoButtonDialog
import home.HomeViewModel
import app.wallet.host.WalletHost
import app.livedata.Listing
import app.wallet.api.Resource
import app.wallet.cardlist2.SelectableAdapter
import app.wallet.cardlist2.SelectableAdapter.ItemAction
import app.analytics.AnalyticsTracker
import app.analytics.handleResource
import app.analytics.hide
import app.analytics.invisible
import app.analytics.show as visible
import com.eldarel.wallet.utils.view.viewBinding
import app.attachment.WalletItem

class VoucherListFragment : WalletHost(R.layout.fragment_wallet_voucher), BackHandler {

    /**
     * Built with FragmentWalletVoucherBinding::bind, so it needs the fragment's view; every use
     * here happens from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentWalletVoucherBinding::bind)

    /**
     * Owned by the host activity rather than this fragment, so listing and selection state outlive
     * this fragment's view and can be shared with other screens of that activity.
     */
    val viewModel by viewModels<HomeViewModel>(ownerProducer = {
        requireActivity()
    })

    /**
     * While the selection bar is visible, back clears the selection and returns true. Otherwise it
     * returns false and does nothing.
     */
    override fun handleBack(): Boolean {
        return if (binding.lytSelection.isVisible) {
            viewModel.clearSelection()
            true
        } else {
            false
        }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
        activity?.onBackPressed()
    }

    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") v: View) {
        navigate(R.id.action_walletVoucherListFragment_to_searchCardFragment)
    }

    private fun onLoadingState(views: FragmentWalletVoucherBinding, it: Resource<*>) {
        // The spinner shows only while the refresh state is Loading. Every state, Loading
        // included, is also given to handleResource.
        views.swipeRefreshLayout.isRefreshing = it is Resource.Loading
        this.handleResource(it)
    }

    private fun onSelectionChanged(
        views: FragmentWalletVoucherBinding,
        originalStatusBarColor: Int,
        it: List<*>?
    ) {
        // A null selection is ignored and the toolbar stays as it is.
        it ?: return
        // For example, three selected items hide the toolbar, show lytSelection with a count built
        // from "3", and tint the status bar with colorAccent.
        if (it.isNotEmpty()) {
            // Toolbar in selection mode
            val itemCount = it.size
            views.toolbar.invisible()
            views.lytSelection.visible()
            activity?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.colorAccent, null)
            views.selectCountText.text =
                String.format(getString(R.string.label_item_selected, "$itemCount"))
        } else {
            // Toolbar in normal mode
            views.toolbar.visible()
            views.lytSelection.invisible()
            // Restores the colour captured once in onViewCreated, before any selection tinted it.
            activity?.window?.statusBarColor = originalStatusBarColor
        }
    }

    /**
     * Pull-to-refresh first ends selection mode, then resets the force-refresh flag and reloads
     * the listing.
     */
    private fun onRefresh(listing: Listing<WalletItem.VoucherItem, List<VoucherListResponse>>) {
        viewModel.clearSelection()
        clearForceRefresh(listing)
    }

    private fun onClearSelection(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.clearSelection()
    }

    private fun onDeleteClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Confirming runs DeleteAction, which deletes every currently selected wallet rather than
        // a single item.
        ConfirmationDialog.createWithTitle(resources.getString(R.string.dialog_title_remove)) {
            setIconRes(R.drawable.dialog_delete_card)
            setContent(getString(R.string.dialog_content_remove_wallet))
            setPositiveText(getString(R.string.button_remove_card))
            setNegativeText(getString(R.string.button_cancel))
            setPositiveAction(DeleteAction(this@VoucherListFragment))
        }.showConfirmation(childFragmentManager)
    }

    /**
     * Reached from emptyIcon's click listener. Confirming runs LoadVouchersAction with this
     * fragment.
     */
    private fun onHideClick(@Suppress("UNUSED_PARAMETER") v: View) {
        ConfirmationDialog.create {
            setTitle(resources.getString(R.string.dialog_title_hide))
            setIconRes(R.drawable.dialog_hidden_card)
            setContent(getString(R.string.dialog_content_hide_wallet))
            setPositiveText(getString(R.string.button_hide_card))
            setNegativeText(getString(R.string.button_cancel))
            setPositiveAction(LoadVouchersAction(this@VoucherListFragment))
        }.showConfirmation(childFragmentManager)
    }

    /**
     * With exactly one voucher the list is never shown: the voucher's name is saved under
     * PrefKey.SingleCard and the app navigates straight to card detail. With zero or two or more
     * items, the list goes to the adapter.
     */
    private fun onPagedList(adapter: VoucherAdapter, pagedList: PagedList<WalletItem.VoucherItem>) {
        // A single card opens its detail page directly
        if (pagedList.size == 1) {
            // The size is exactly 1 here, so first() has an element to return.
            val voucherItem = pagedList.first() as WalletItem.VoucherItem
            (activity?.application as TadaApp).preferences.let {
                it.edit {
                    putString(PrefKey.SingleCard.toString(), voucherItem.name)
                }
            }
            // The detail screen gets the name and id under card_detail and wallet_id, the same
            // keys the DETAIL_CARD action uses.
            val arg = bundleOf(
                "card_detail" to voucherItem.name,
                "wallet_id" to voucherItem.id
            )
            navigate(R.id.action_homeFragment_to_cardDetailFragment, arg)
        } else {
            adapter.submitList(pagedList)
            // Clears refreshPending only when it is true, which avoids a needless emission.
            // postValue applies the change asynchronously on the main thread.
            if (viewModel.refreshPending.value == true) viewModel.refreshPending.postValue(false)
        }
    }

    private fun onErrorResult(it: Resource<*>) {
        this.handleResource(it)
    }

    /**
     * The FORCE_REFRESH preference is written as false before the listing's refresh is invoked, so
     * the flag is already cleared when the reload starts.
     */
    private fun clearForceRefresh(listing: Listing<WalletItem.VoucherItem, List<VoucherListResponse>>) {
        (activity?.application as TadaApp).preferences.let {
            it.edit {
                putBoolean(PrefKey.FORCE_REFRESH.toString(), false)
            }
        }
        listing.refresh.invoke()
    }

    /**
     * Called by EmptyStateObserver. Here visible() is the imported show extension under another
     * name.
     */
    internal fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) binding.lytEmptyState.visible() else binding.lytEmptyState.hide()
    }

    /**
     * The body runs inside binding.run, so bare names such as backButton and voucherList are
     * fields of the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        binding.run {
            super.onViewCreated(view, savedInstanceState)
            backButton.setOnClickListener { onBackClick(it) }
            searchLayout.setOnClickListener { onSearchClick(it) }

            // isOnSelectionMode is a lambda, so the adapter asks the view model for the current
            // mode each time instead of keeping a snapshot.
            val voucherAdapter = VoucherAdapter(
                isOnSelectionMode = { viewModel.isSelectionMode() }
            ) { voucherItem, action ->
                val voucher = voucherItem.voucher
                // SHOW_QR passes merchant name, number and name to BarcodeNumberFragment. Both
                // e-voucher actions open VoucherActivity with identical arguments, and actions not
                // listed do nothing.
                when (action) {
                    SelectableAdapter.ItemAction.SHOW_QR -> {
                        val cardFragmentArgs = BarcodeNumberFragment
                            .createArguments(voucher.merchantName, voucher.number, voucher.name)
                        navigate(R.id.action_voucherListFragment_to_cardNumberFragment, cardFragmentArgs)
                    }
                    SelectableAdapter.ItemAction.DETAIL_EVOUCHER -> {
                        // Only DETAIL_EVOUCHER logs view_e_voucher. STACKED_EVOUCHER navigates the
                        // same way without the event.
                        AnalyticsTracker.instance.logEvent("view_e_voucher", Bundle().apply {
                            putString("source", "Card & eGift List")
                        })
                        val bundle =
                            VoucherActivity.createArgsFromVoucher(
                                voucherItem,
                                false
                            )
                        navigate(R.id.action_walletVoucherListFragment_to_voucherActivity, bundle)
                    }
                    SelectableAdapter.ItemAction.STACKED_EVOUCHER -> {
                        val bundle =
                            VoucherActivity.createArgsFromVoucher(
                                voucherItem,
                                false
                            )
                        navigate(R.id.action_walletVoucherListFragment_to_voucherActivity, bundle)
                    }
                    SelectableAdapter.ItemAction.DETAIL_CARD -> {
                        // Uses voucher.walletId, whereas the single-voucher path in onPagedList
                        // uses the item's own id.
                        navigate(
                            R.id.action_homeFragment_to_cardDetailFragment, bundleOf(
                                "card_detail" to voucher.name,
                                "wallet_id" to voucher.walletId
                            )
                        )
                    }
                    SelectableAdapter.ItemAction.REMOVE -> {
                        // Removing one row confirms through TwoButtonDialog with OnConfirmListener
                        // bound to that item, unlike the toolbar delete, which acts on the whole
                        // selection.
                        TwoButtonDialog(
                            requireContext(),
                            R.drawable.dialog_delete_card,
                            getString(R.string.dialog_title_remove),
                            getString(R.string.dialog_content_remove_wallet),
                            getString(R.string.button_remove_card),
                            getString(R.string.button_cancel),
                            OnConfirmListener(this@VoucherListFragment, voucherItem)
                        ).show()
                    }
                    SelectableAdapter.ItemAction.HIDE -> {
                        // Hiding one row mirrors removal, but the dialog is bound to
                        // OnSecondaryConfirmListener for that item.
                        TwoButtonDialog(
                            requireContext(),
                            R.drawable.dialog_hidden_card,
                            getString(R.string.dialog_title_hide),
                            getString(R.string.dialog_content_hide_wallet),
                            getString(R.string.button_hide_card),
                            getString(R.string.button_cancel),
                            OnSecondaryConfirmListener(this@VoucherListFragment, voucherItem)
                        ).show()
                    }
                    else -> {}
                }
            }
            voucherList.adapter = voucherAdapter

            // Read once, so the refresh listener and all three listing observers below share the
            // same listing object.
            val listing = viewModel.voucherListing
            swipeRefreshLayout.setOnRefreshListener { onRefresh(listing) }
            hideSelectionIcon.setOnClickListener { onClearSelection(it) }
            deleteSelectionIcon.setOnClickListener { onDeleteClick(it) }
            emptyIcon.setOnClickListener { onHideClick(it) }

            // All observers use viewLifecycleOwner, so they stop with the fragment's view rather
            // than with the fragment itself.
            listing.pagedList.observe(viewLifecycleOwner) { onPagedList(voucherAdapter, it) }
            listing.networkState.observe(viewLifecycleOwner) { onErrorResult(it) }
            listing.refreshState.observe(viewLifecycleOwner) { onLoadingState(this, it) }

            // Captured before any selection can change the colour, so onSelectionChanged can
            // restore it. It is 0 when there is no activity or window.
            val originalStatusBarColor = activity?.window?.statusBarColor ?: 0
            viewModel.selectedItems.observe(viewLifecycleOwner) {
                onSelectionChanged(this, originalStatusBarColor, it)
            }
            // Each clear event from the view model empties the tracker, which in turn reports the
            // empty selection through SelectionCallback.
            viewModel.clearSelectionEvent
                .observe(viewLifecycleOwner, SelectionClearObserver(voucherAdapter))
            // The empty state is recomputed only on inserts and removals, including those caused
            // by submitList.
            voucherAdapter.registerAdapterDataObserver(EmptyStateObserver(voucherAdapter, this@VoucherListFragment))
            // Tracker changes go to the view model, which feeds selectedItems back to
            // onSelectionChanged above.
            voucherAdapter.selectionTracker.addObserver(SelectionCallback(voucherAdapter, this@VoucherListFragment))
        }

    /**
     * Extends SelectableAdapter with a Delete/Hide popup for each row. Menu choices go through the
     * same itemClick callback as row actions, so they reach the fragment's REMOVE and HIDE
     * branches.
     */
    class VoucherAdapter(
        isOnSelectionMode: () -> Boolean,
        itemClick: (WalletItem.VoucherItem, ItemAction) -> Unit
    ) : SelectableAdapter<WalletItem.VoucherItem>(isOnSelectionMode, itemClick) {

        private fun onMenuItemClick(
            v: View,
            data: WalletItem.VoucherItem,
            item: MenuItem
        ): Boolean {
            // Items are added by string resource without ids, so the match is on title text. A
            // title matching neither string does nothing.
            when (item.title) {
                v.context.getString(R.string.action_delete) -> itemClick(
                    data,
                    ItemAction.REMOVE
                )
                v.context.getString(R.string.action_hide) -> itemClick(data, ItemAction.HIDE)
            }
            // Always returns false, so the click is never reported as consumed.
            return false
        }

        /**
         * The lint check is suppressed because MenuBuilder and MenuPopupHelper are appcompat
         * classes restricted to library use.
         */
        @SuppressLint("RestrictedApi")
        override fun showOptions(v: View, data: WalletItem.VoucherItem) =
            PopupMenu(v.context, v).let {
                it.menu.run {
                    add(R.string.action_delete)
                    add(R.string.action_hide)
                }
                it.setOnMenuItemClickListener {
                    onMenuItemClick(v, data, it)
                }
                // A new MenuPopupHelper anchored on v displays the popup's menu instead of
                // PopupMenu.show() being called.
                MenuPopupHelper(
                    v.context,
                    it.menu as MenuBuilder,
                    v
                ).show()
            }
    }

}
