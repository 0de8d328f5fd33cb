/*
 * Shows the input screen for a Pln item: the user enters a meter number, picks a variant from a
 * two-column price grid and taps next to start checkout. The view model is built lazily from the
 * Item stored under ARG_ITEM, so that argument must be set before the view model is first used.
 * onCreateView hides the phone-specific controls, connects the grid adapter and its selection
 * observer, and prefills the input from saved history when there is no search result yet.
 * handlePayClick reads the current search result, saves it to history, asks the view model for a
 * cart item and passes that item to CatalogActivity.
 */
package com.eldarel.catalog.ui.item.redeem.pln

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.*
import com.eldarel.catalog.CatalogActivity
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory
import phoneinput.ItemInputFragment
import kotlinx.coroutines.launch
import pln.redemption.PlnRedemptionViewModel
import app.analytics.AnalyticsTracker
import app.analytics.hide
import app.analytics.lazyViewModel
import app.analytics.showToast as toastError
import app.payment.VariantPriceAdapter

class PlnRedemptionFragment : ItemInputFragment<String?>() {

    companion object {
        const val ARG_ITEM = "arg_item"
    }

    /**
     * The !! makes a missing ARG_ITEM argument throw on first access, so no view model is ever
     * created without an item.
     */
    override val selectViewModel: PlnRedemptionViewModel by lazyViewModel {
        PlnRedemptionViewModel(requireArguments().getParcelable<Item>(ARG_ITEM)!!)
    }

    private fun handlePayClick(view: View) {
        // Nothing happens until the view model holds a meter number; a null value returns before
        // the loader is shown.
        val meterNumber = selectViewModel.searchResults.value ?: return

        // Copying the property into a local lets the callback dismiss the same loader instance it
        // showed.
        val loader = loader
        loader?.show()

        val purchaseData = PlnInputHistory(meterNumber)
        // History is written before the cart item is requested, so the number is kept even when
        // checkout creation fails.
        selectViewModel.addInputHistory(purchaseData)

        selectViewModel.createCheckoutItem(catalogViewModel.catalogType) { cartItem, card ->
            if (cartItem == null) {
                toastError(R.string.something_went_wrong)
                loader?.dismiss()
                return@createCheckoutItem
            }

            val activity = requireActivity() as CatalogActivity
            // Buy mode is passed only when the card has no custom checkout field, and the raw
            // meter number goes through as the source.
            activity.startCheckoutForItem(
                cartItem = cartItem,
                isBuy = card.customCheckoutField == null,
                source = meterNumber
            )

            loader?.dismiss()
        }
    }

    private fun bindVariants(
        adapter: VariantPriceAdapter,
        data: Pair<List<Item.Variant>, CardDetail.Condition>?
    ) {
        if (data == null) return
        adapter.updateData(data.first, data.second)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            ItemInputSelectBinding.bind(super.onCreateView(inflater, container, savedInstanceState))

        binding.tvDialCode.hide()
        binding.dialCodeSeparator.hide()
        binding.bPhoneBook.hide()
        binding.phoneBookSeparator.hide()
        binding.llInfo.hide()

        binding.inputLabel.setText(R.string.meter_number)

        binding.variantList.layoutManager =
            GridLayoutManager(context, 2)
        val isPointPayment = catalogViewModel.isBuy
        // The merchant's point name is only shown when paying with points
        val adapter = VariantPriceAdapter(
            isPointPayment,
            if (isPointPayment) selectViewModel.cardDetailLive.value?.merchant?.currency else null
        )
        binding.variantList.adapter = adapter

        binding.nextButton.setOnClickListener(::handlePayClick)

        lifecycleScope.launch {
            // An existing search result means the field already holds input, so history must not
            // overwrite it.
            if (selectViewModel.searchResults.value != null) return@launch

            val recentList = selectViewModel.loadHistory()
            if (recentList.isNullOrEmpty()) return@launch

            val inputEditText = binding.inputEditText
            // The first history entry fills the field, and every entry becomes an autocomplete
            // suggestion.
            inputEditText.setText(recentList[0].input)
            inputEditText.setAdapter(
                ArrayAdapter(
                    inputEditText.context,
                    android.R.layout.simple_list_item_1,
                    recentList.map { it.input }
                )
            )
        }

        selectViewModel.itemsWithCondition.observe(viewLifecycleOwner) {
            bindVariants(adapter, it)
        }
        val tracker = adapter.selectionTracker
        tracker.addObserver(VariantSelectionObserver(tracker, this@PlnRedemptionFragment))

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to this screen logs the view again.
        AnalyticsTracker.instance.trackScreen(viewName = "Pln Detail", bundle = AnalyticsTracker.BundleFactory.itemBundle(selectViewModel.item))
    }
}
