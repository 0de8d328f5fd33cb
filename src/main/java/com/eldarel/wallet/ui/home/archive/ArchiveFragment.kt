/*
 * Shows the archived wallet items in a two-tab pager and lets the user bring them back or delete
 * them, either one at a time or as a multi-selection. The view model's selectedWallets list drives
 * the screen: any non-empty selection swaps the toolbar for a selection bar and recolours the
 * status bar, and an empty one restores both. Every bulk or single action first asks for
 * confirmation through a ConfirmationDialog. The positive action then shows the loader and calls
 * the view model. Its callback dismisses the loader and passes the outcome to handleResult.
 * handleItemClick maps per-item actions to navigation or to these confirmed operations.
 */
package com.eldarel.wallet.ui.home.archive

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.archive.ArchiveViewModel
import cards.CardListLoader
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.initToolbar
import com.eldarel.wallet.databinding.FragmentArchiveBinding
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import app.analytics.AnalyticsTracker
import app.analytics.handleResource as handleResult
import app.analytics.invisible
import app.analytics.show
import com.eldarel.wallet.utils.view.viewBinding
import app.dialog.ConfirmationDialog
import app.attachment.WalletItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.cardlist.TabPagerAdapter
import app.wallet.cardlist2.SelectableAdapter
import app.voucher2.VoucherListViewModel

class ArchiveFragment : BaseFragment2(R.layout.fragment_archive) {

    private val binding by viewBinding(FragmentArchiveBinding::bind)

    private val viewModel by viewModel<ArchiveViewModel>()

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the screen view is logged again each time the user returns to
        // this fragment.
        AnalyticsTracker.instance.trackScreen(viewName = SOURCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            initToolbar(view, R.string.title_hidden)

            // Status bar colour to restore once nothing is selected any more
            val originalColor = activity?.window?.statusBarColor ?: 0

            // Page order is fixed: CardListLoader is at position 0 and VoucherListViewModel at
            // position 1, and the tab titles come from the adapter by that position.
            val adapter = TabPagerAdapter(this@ArchiveFragment).apply {
                setFragments(listOf(CardListLoader(), VoucherListViewModel()))
            }
            archivePager.adapter = adapter

            // The adapter has to be set on archivePager before attach(), because TabLayoutMediator
            // requires a ViewPager2 that already has an adapter.
            TabLayoutMediator(root.findViewById(R.id.tabLayout), archivePager) { tab, position ->
                tab.text = adapter.getPageTitle(position)
            }.attach()

            clearSelectionImage.setOnClickListener { viewModel.clearSelection() }
            // Acts on the whole current selection. Because loader is nullable, both the show and
            // dismiss calls are skipped when it is null, while the deletion still runs.
            deleteSelectionImage.setOnClickListener {
                ConfirmationDialog.create {
                    setIconRes(R.drawable.dialog_delete_card)
                    setTitle(getString(R.string.dialog_title_remove))
                    setContent(getString(R.string.dialog_content_remove_wallet))
                    setPositiveText(getString(R.string.button_remove_card))
                    setNegativeText(getString(R.string.button_cancel))
                    setPositiveAction {
                        loader?.show()
                        viewModel.deleteSelectedWallets {
                            loader?.dismiss()
                            handleResult(it)
                        }
                    }
                }.showConfirmation(childFragmentManager)
            }
            // Follows the same confirm, loader and callback pattern as delete, but makes the
            // selected wallets visible again.
            unhideSelectionImage.setOnClickListener {
                ConfirmationDialog.create {
                    setIconRes(R.drawable.dialog_hidden_card)
                    setTitle(getString(R.string.dialog_title_unarchive))
                    setContent(getString(R.string.dialog_content_unarchive_wallet))
                    setPositiveText(getString(R.string.button_unhide_card))
                    setNegativeText(getString(R.string.button_cancel))
                    setPositiveAction {
                        loader?.show()
                        viewModel.showSelectedWallets {
                            loader?.dismiss()
                            handleResult(it)
                        }
                    }
                }.showConfirmation(childFragmentManager)
            }

            // Observed with viewLifecycleOwner, so updates stop once the view is destroyed. A null
            // list is ignored and leaves the current toolbar and status bar state unchanged.
            viewModel.selectedWallets.observe(viewLifecycleOwner) {
                val items = it ?: return@observe

                val size = items.size
                // For example, with 3 items selected the toolbar is hidden, the selection bar is
                // shown, the status bar turns colorAccent, and "3" is substituted into
                // label_item_selected.
                if (size > 0) {
                    toolbar.invisible()
                    lytSelection.show()

                    activity?.window?.statusBarColor =
                        ResourcesCompat.getColor(resources, R.color.colorAccent, null)
                    selectCountText.text =
                        String.format(getString(R.string.label_item_selected, size.toString()))
                } else {
                    toolbar.show()
                    lytSelection.invisible()
                    activity?.window?.statusBarColor = originalColor
                }
            }
        }
    }

    /**
     * Routes a single item's action. Actions without a branch fall through to the empty else and
     * do nothing.
     */
    fun handleItemClick(item: WalletItem, click: SelectableAdapter.ItemAction) {
        when (click) {

            SelectableAdapter.ItemAction.DETAIL_CARD -> {
                navigate(
                    id = R.id.action_archiveCardFragment_to_cardDetailFragment,
                    bundle = Bundle().apply {
                        // The detail screen receives the item's name under "card_detail" and its
                        // id under "wallet_id".
                        putString("card_detail", item.name)
                        putLong("wallet_id", item.id)
                    }
                )
            }

            SelectableAdapter.ItemAction.DETAIL_EVOUCHER -> {
                // Voucher actions apply only to VoucherItem, so any other item returns here
                // without logging or navigating.
                if (item !is WalletItem.VoucherItem) return
                // Only this branch logs view_e_voucher. STACKED_EVOUCHER navigates to the same
                // destination with the same arguments but sends no event.
                AnalyticsTracker.instance.logEvent(
                    "view_e_voucher",
                    Bundle().apply { putString("source", SOURCE) }
                )
                navigate(
                    id = R.id.action_archiveCardFragment_to_voucherActivity,
                    bundle = VoucherActivity.createArgsFromVoucher(item, true)
                )
            }

            SelectableAdapter.ItemAction.STACKED_EVOUCHER -> {
                if (item !is WalletItem.VoucherItem) return
                navigate(
                    id = R.id.action_archiveCardFragment_to_voucherActivity,
                    bundle = VoucherActivity.createArgsFromVoucher(item, true)
                )
            }

            SelectableAdapter.ItemAction.UNHIDE -> {
                ConfirmationDialog.create {
                    setTitle(getString(R.string.dialog_title_unarchive))
                    setIconRes(R.drawable.ic_dialog_show_card)
                    setContent(getString(R.string.dialog_content_unarchive_card))
                    setPositiveText(getString(R.string.action_unhide))
                    setPositiveAction {
                        loader?.show()
                        // Acts on all of item.linkedIds, not just item.id. Unlike the bulk
                        // actions, handleResult runs here before the loader is dismissed.
                        viewModel.showWallets(item.linkedIds) {
                            handleResult(it)
                            loader?.dismiss()
                        }
                    }
                    setNegativeText(getString(R.string.button_cancel))
                }.showConfirmation(childFragmentManager)
            }

            SelectableAdapter.ItemAction.REMOVE -> {
                ConfirmationDialog.createWithTitle(getString(R.string.dialog_title_remove)) {
                    setIconRes(R.drawable.dialog_delete_card)
                    setContent(getString(R.string.dialog_content_remove_wallet))
                    setPositiveText(getString(R.string.button_remove_card))
                    setPositiveAction {
                        loader?.show()
                        // Only CardItem maps to Card; every other WalletItem subtype is deleted as
                        // Voucher.
                        val type = when (item) {
                            is WalletItem.CardItem -> Wallet.ItemType.Card
                            else -> Wallet.ItemType.Voucher
                        }
                        viewModel.doDeleteCards(type, item.linkedIds) {
                            handleResult(it)
                            loader?.dismiss()
                        }
                    }
                    setNegativeText(getString(R.string.button_cancel))
                }.showConfirmation(childFragmentManager)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * The same label is used both as the tracked screen name and as the "source" parameter of
         * the voucher view event.
         */
        private const val SOURCE = "Hidden Cards"
    }
}
