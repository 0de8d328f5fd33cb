/*
 * Shows the user's wallet cards as a paged, selectable list and routes item actions to navigation,
 * confirmation dialogs and an activity-scoped HomeViewModel. onViewCreated builds the adapter and
 * then observes the view model's card listing. Paged lists go to onCardListPaged, which jumps
 * straight to the detail screen when there is exactly one card. Network and refresh states drive
 * error reporting, the swipe spinner and an execution trace, while adapter size changes combined
 * with the loading state toggle the empty layout. Selection changes are pushed to the view model,
 * whose clear event resets the tracker.
 */
package app.wallet.cardlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.handleError as notifyError
import app.analytics.show
import app.attachment.WalletItem
import app.attachment.WalletItem.CardItem
import app.dialog.TwoButtonDialog
import home.HomeViewModel
import app.wallet.host.WalletHost
import app.livedata.Listing
import app.ui.decor.BottomSpacingDecoration
import com.eldarel.wallet.utils.view.viewBinding
import app.wallet.api.Resource
import app.wallet.cardlist2.SelectableAdapter
import app.wallet.cardlist2.SelectableAdapter.ItemAction
import com.instabug.apm.APM
import com.instabug.apm.model.ExecutionTrace
import com.eldarel.common.model.network.response.CardListResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.databinding.FragmentWalletCardListBinding
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import livedata.combine.combineTwo

class WalletCardListFragment : WalletHost(R.layout.fragment_wallet_card_list) {

    /**
     * Adds a popup options menu to the shared selectable adapter and turns menu choices into the
     * same ItemAction callbacks that the fragment handles in onViewCreated.
     */
    class CardListAdapter(
        isOnSelectionMode: () -> Boolean,
        onClick: (CardItem, ItemAction) -> Unit,
    ) : SelectableAdapter<CardItem>(isOnSelectionMode, onClick) {

        @SuppressLint("RestrictedApi")
        override fun showOptions(v: View, data: CardItem) {
            PopupMenu(v.context, v).apply {
                inflate(R.menu.menu_card_item)
                // This list offers no unhide action, so that entry is removed from the shared menu
                // resource.
                menu.removeItem(R.id.menu_unhide)
                setOnMenuItemClickListener { item -> onMenuItemClick(data, item) }

                // The menu is shown through MenuPopupHelper, a restricted AppCompat class (hence
                // the lint suppression), because it can force the item icons to appear; the
                // PopupMenu itself is never shown.
                MenuPopupHelper(
                    v.context,
                    menu as MenuBuilder,
                    v
                ).apply {
                    setForceShowIcon(true)
                }.show()
            }
        }

        private fun onMenuItemClick(
            data: CardItem,
            item: MenuItem
        ): Boolean {
            when (item.itemId) {
                R.id.menu_show_qr -> itemClick.invoke(data, ItemAction.SHOW_QR)
                R.id.menu_hide -> itemClick.invoke(data, ItemAction.HIDE)
                R.id.menu_remove -> itemClick.invoke(data, ItemAction.REMOVE)
            }

            // Returns false for every item, including the handled ones.
            return false
        }
    }

    /**
     * Scoped to the activity, so the listing, selection and flags are shared with anything else
     * that uses the same activity-scoped instance.
     */
    private val viewModel by viewModels<HomeViewModel>(ownerProducer = {
        requireActivity()
    })

    private val binding by viewBinding(FragmentWalletCardListBinding::bind)

    /**
     * Holds the trace started by the latest Loading state until a later Success ends it.
     */
    private var executionTrace: ExecutionTrace? = null

    private fun updateEmptyState(isEmptyList: Boolean) {
        // Pairs the empty-state container with the subtitle view and destructures them in one
        // step.
        val (emptyStateLayout, maskLayout) = binding.lyEmptyCard to binding.tvSubtitleEmptyCard

        if (isEmptyList) {
            emptyStateLayout.show()
            maskLayout.hide()

            viewModel.showEmptySubtitle.value = false
        } else {
            emptyStateLayout.hide()

            viewModel.showEmptySubtitle.value = false
        }
    }

    private fun refreshCards(listing: Listing<CardItem, List<CardListResponse>>) {
        // The view model learns of the swipe before the listing is reloaded.
        viewModel.onSwipeRefresh()
        forceRefreshCards(listing)
    }

    private fun onCardListPaged(
        adapter: CardListAdapter,
        pagedList: PagedList<CardItem>
    ) {
        // Exactly one card bypasses the list: its name is stored as the single-card preference and
        // the detail screen opens directly, so the adapter never receives that list.
        if (pagedList.size == 1) {
            val card = pagedList.first()

            // save single card status
            (activity?.application as TadaApp).securePrefs.edit {
                // The single-card branch passes the card number as card_detail and the wallet id
                // as wallet_id, as the other detail routes do.
                putString(PrefKey.SingleCard.toString(), card.name)
            }

            // The detail route takes the card number as card_detail and the wallet id as
            // wallet_id, the same arguments as the DETAIL_CARD action.
            navigate(
                R.id.action_homeFragment_to_cardDetailFragment,
                bundleOf(
                    "card_detail" to card.card.number,
                    "wallet_id" to card.card.walletId
                )
            )
        } else {
            adapter.submitList(pagedList)

            // The flag is raised each time a refresh starts loading, so after each load the first
            // non-archived card whose number equals the stored single-card preference is opened
            // once.
            if (viewModel.shouldOpenMainCard.value == true) {
                viewModel.shouldOpenMainCard.postValue(false)

                // force open main card if exists
                for (item in pagedList) {
                    val card = item.card
                    // The stored preference is read again for every item in the list.
                    if (!card.archived && card.number == (activity?.application as TadaApp).securePrefs.getString(PrefKey.SingleCard.toString(), null)) {
                        navigate(
                            R.id.action_homeFragment_to_cardDetailFragment,
                            bundleOf(
                                "card_detail" to card.number,
                                "wallet_id" to card.walletId
                            )
                        )
                        // Stops at the first match, so at most one detail screen is pushed per
                        // list.
                        return
                    }
                }
            }
        }
    }

    private fun handleCardListStatus(resource: Resource<*>) {
        notifyError(resource)
    }

    private fun handleCardListLoading(
        binding: FragmentWalletCardListBinding,
        resource: Resource<*>
    ) {
        // Any state other than Loading stops the swipe spinner, but only Success ends the trace.
        val isLoading = resource is Resource.Loading

        if (isLoading) {
            executionTrace = APM.startExecutionTrace("load_card_list")
            // Arms the open-main-card check for the paged list that this load will deliver.
            viewModel.shouldOpenMainCard.postValue(true)
        } else if (resource is Resource.Success) {
            executionTrace?.end()
        }

        binding.swipeRefreshLayout.isRefreshing = isLoading
        // Errors reach the shared handler from both the network-state and refresh-state observers.
        notifyError(resource)
    }

    private fun handleSelectionMode(isEmptyList: Boolean?) {
        // Null means one of the combined sources had no value yet, so the layout is left
        // unchanged.
        if (isEmptyList == null) return

        updateEmptyState(isEmptyList)
    }

    private fun forceRefreshCards(listing: Listing<CardItem, List<CardListResponse>>) {
        (activity?.application as TadaApp).securePrefs.edit {
            putBoolean(PrefKey.FORCE_REFRESH.toString(), false)
        }

        listing.refresh.invoke()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the listing on every resume, including right after the view is first created.
        viewModel.cardListing.refresh.invoke()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // SHOW_QR opens the barcode screen with the card's brand and number, HIDE and REMOVE ask
        // for confirmation first, DETAIL_CARD opens the detail screen, and any other action is
        // ignored.
        val adapter = CardListAdapter(
            isOnSelectionMode = {
                viewModel.isOnSelectionMode()
            },
            onClick = { data, action ->
                when (action) {
                    ItemAction.SHOW_QR -> {
                        val qr = BarcodeNumberFragment.createArguments(
                            data.card.brand,
                            data.card.number
                        )
                        navigate(R.id.action_cardListFragment_to_cardNumberFragment, qr)
                    }
                    ItemAction.HIDE -> {
                        TwoButtonDialog(
                            requireContext(),
                            iconRes = R.drawable.dialog_hidden_card,
                            title = getString(R.string.dialog_title_hide),
                            content = getString(R.string.dialog_content_hide_wallet),
                            positiveText = getString(R.string.button_hide_card),
                            negativeText = getString(R.string.button_cancel),
                            listener = object : TwoButtonDialog.Listener {
                                override fun onPositive() {
                                    // The loader stays up until the view model's completion
                                    // callback runs; that callback also reports any error from
                                    // hiding all of the card's linked ids.
                                    loader?.show()

                                    viewModel.hideCards(data.linkedIds) {
                                        notifyError(it)
                                        loader?.dismiss()
                                    }
                                }

                                override fun onNegative() {
                                }
                            },
                        ).show()
                    }
                    ItemAction.REMOVE -> {
                        TwoButtonDialog(
                            requireContext(),
                            iconRes = R.drawable.dialog_delete_card,
                            title = getString(R.string.dialog_title_remove),
                            content = getString(R.string.dialog_content_remove_wallet),
                            positiveText = getString(R.string.button_remove_card),
                            negativeText = getString(R.string.button_cancel),
                            listener = object : TwoButtonDialog.Listener {
                                override fun onPositive() {
                                    loader?.show()

                                    // Same pattern as hiding: all linked ids are removed together,
                                    // and the loader is dismissed in the completion callback.
                                    viewModel.removeCards(data.linkedIds) {
                                        notifyError(it)
                                        loader?.dismiss()
                                    }
                                }

                                override fun onNegative() {
                                }
                            },
                        ).show()
                    }
                    ItemAction.DETAIL_CARD -> {
                        navigate(
                            R.id.action_homeFragment_to_cardDetailFragment,
                            bundleOf(
                                "card_detail" to data.card.number,
                                "wallet_id" to data.card.walletId
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
        )

        binding.cardList.adapter = adapter
        // Adds 8 dp of bottom spacing to each item, converted to pixels.
        binding.cardList.addItemDecoration(
            BottomSpacingDecoration(dpToPxInt(8))
        )

        val listing = viewModel.cardListing
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshCards(listing)
        }

        listing.pagedList.observe(viewLifecycleOwner) { cardPagedList ->
            onCardListPaged(adapter, cardPagedList)
        }

        listing.networkState.observe(viewLifecycleOwner) { cardListStatus ->
            handleCardListStatus(cardListStatus)
        }

        listing.refreshState.observe(viewLifecycleOwner) { cardListLoading ->
            handleCardListLoading(binding, cardListLoading)
        }

        // Starts false, so the empty layout stays hidden until the adapter reports a change.
        val isEmptyDataLiveData = MutableLiveData(false)
        // True while the listing's refresh state is Loading.
        val isSelectionModeLiveData = listing.refreshState.map { loading ->
            loading is Resource.Loading
        }

        // Only insertions and removals re-check emptiness; a diff that changes items in place
        // leaves the flag untouched.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int,
            ) = checkForNoItems()

            override fun onItemRangeRemoved(
                positionStart: Int,
                itemCount: Int,
            ) = checkForNoItems()

            private fun checkForNoItems() {
                // itemCount is read after the change, so removing the last card gives 0 and sets
                // the flag to true.
                isEmptyDataLiveData.value = adapter.itemCount <= 0
            }
        })

        // The empty layout shows only when the adapter is empty and no refresh is loading.
        isEmptyDataLiveData.combineTwo(
            liveData = isSelectionModeLiveData
        ) { isEmptyData: Boolean?, isSelectionMode: Boolean? ->
            if (isEmptyData == null || isSelectionMode == null) {
                return@combineTwo null
            }

            // An empty list during a refresh gives true && !true = false, so the empty layout
            // hides until loading ends.
            isEmptyData && !isSelectionMode
        }.observe(viewLifecycleOwner) { isEmptyData ->
            handleSelectionMode(isEmptyData)
        }

        // Every selection change passes the tracker's current selection, together with this
        // fragment, to the view model.
        adapter.selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<WalletItem>() {
            override fun onSelectionChanged() {
                val selectionList = adapter.selectionTracker.selection
                viewModel.updateSelection(this@WalletCardListFragment, selectionList)
            }
        })

        // Any emission of the clear event empties the tracker's selection.
        viewModel.clearSelectionEvent.observe(viewLifecycleOwner) {
            adapter.selectionTracker.clearSelection()
        }
    }
}
