/*
 * Shows the input screen for a Pulsa item: the user enters or picks a phone number, chooses a
 * variant from a two-column price grid and taps next to start checkout. The view model is built
 * lazily from the Item stored under ARG_ITEM. onCreateView connects the adapter, the selection
 * observer and the validation display. It also prefills the input from saved phone history or,
 * when there is none, from the user's profile phone. Numbers appear in a national form with a
 * leading zero, both in the field and in the recipient passed to checkout.
 */
package com.eldarel.catalog.ui.item.redeem.pulsa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.*
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.ui.item.redeem.pulsa.PulsaRedemptionViewModel.ValidationState
import com.eldarel.tsumoro.R
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import phoneinput.PhoneInputFragment
import kotlinx.coroutines.launch
import app.permission.PermissionRequester
import app.analytics.AnalyticsTracker
import app.analytics.PhoneRegionHelper
import app.analytics.lazyViewModel
import app.analytics.showToast as toastError
import app.payment.VariantPriceAdapter

class PulsaRedemptionFragment : PhoneInputFragment() {

    companion object {
        const val ARG_ITEM = "arg_item"
    }

    private var phoneBookEnabled: Boolean = false

    override val selectViewModel: PulsaRedemptionViewModel by lazyViewModel {
        PulsaRedemptionViewModel(requireArguments().getParcelable(ARG_ITEM)!!)
    }

    override fun isDialCodeVisible(): Boolean = phoneBookEnabled

    /**
     * Parses the picked number against the SIM's country calling code and writes its national part
     * with a leading zero, so a national 8123456 becomes 08123456; if parsing throws, the picked
     * number is written unchanged.
     */
    override fun onPhoneNumberPicked(number: String) {
        try {
            val helper = PhoneRegionHelper

            val pulsaPhoneNumber = helper.parseNationalNumber(
                number, helper.getSimCountryCallingCode(requireContext()))

            view?.findViewById<TadaAutoCompleteTextView?>(com.eldarel.tsumoro.catalog.R.id.etInputText)?.setText("0$pulsaPhoneNumber")
        } catch (e: Exception) {
            e.printStackTrace()

            view?.findViewById<TadaAutoCompleteTextView?>(com.eldarel.tsumoro.catalog.R.id.etInputText)?.setText(number)
        }
    }

    private fun handlePayClick(view: View) {
        val phoneNum = selectViewModel.searchResults.value ?: return

        // The recipient sent to checkout uses the same leading-zero national form that is shown in
        // the input field, for example a national 8123456 becomes 08123456.
        val recipient = "0${phoneNum.nationalNumber}"

        val loader = loader
        loader?.show()

        // History stores the parsed phone object and is written before checkout, so it survives a
        // failed cart request.
        val purchaseData = PhoneInputHistory(phoneNum)
        selectViewModel.addInputHistory(purchaseData)

        selectViewModel.createCheckoutItem(catalogViewModel.catalogType) { cartItem, card ->
            if (cartItem == null) {
                toastError(R.string.something_went_wrong)
                loader?.dismiss()
                return@createCheckoutItem
            }

            val activity = requireActivity() as CatalogActivity
            // Buy mode is passed only when the card has no custom checkout field.
            activity.startCheckoutForItem(
                cartItem = cartItem,
                isBuy = card.customCheckoutField == null,
                source = recipient
            )

            loader?.dismiss()
        }
    }

    private fun handleCheckClick(view: View) {
        // The phone-book button only registers the picker listener; the same pickerListener is
        // also handed to PermissionRequester when permission results arrive.
        registerPickerListener()
    }

    private fun bindVariants(
        adapter: VariantPriceAdapter,
        data: Pair<List<Item.Variant>, CardDetail.Condition>?
    ) {
        if (data == null) return
        adapter.updateData(data.first, data.second)
    }

    private fun showValidationResult(
        binding: ItemInputSelectBinding,
        validationState: ValidationState?
    ) {
        // A null state leaves the current error in place; FORMAT_ERROR shows a message formatted
        // with the item name, and every other state clears the error.
        if (validationState == null) return

        when(validationState) {
            ValidationState.FORMAT_ERROR -> {
                binding.inputEditText.error = resources.getString(
                    R.string.the_phone_number_may_not_a_valid_provider_number
                ).format(selectViewModel.item.name)
            }
            else -> {
                binding.inputEditText.error = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ItemInputSelectBinding.bind(
            super.onCreateView(inflater, container, savedInstanceState))

        binding.infoText.setText(R.string.note_redemption_phone)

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
        binding.bPhoneBook.setOnClickListener(::handleCheckClick)

        lifecycleScope.launch {
            // An existing search result means the field already holds input, so neither history
            // nor the profile may overwrite it.
            if (selectViewModel.searchResults.value != null) return@launch

            val recentList = selectViewModel.getInputHistory()
            if (recentList.isNullOrEmpty()) {
                // No recent numbers: prefill with the user's own phone number
                selectViewModel.userProfile.observe(viewLifecycleOwner) { user ->
                    if (user == null) return@observe
                    // A profile phone such as +628123 becomes 08123, which matches the
                    // leading-zero form used elsewhere.
                    binding.inputEditText.setText(user.phone.replace("+62", "0"))
                    // Removing observers after the first non-null user makes this a one-time
                    // prefill; it removes every userProfile observer tied to viewLifecycleOwner.
                    selectViewModel.userProfile.removeObservers(viewLifecycleOwner)
                }
                return@launch
            }

            val inputEditText = binding.inputEditText
            // History entries are rebuilt into the leading-zero national form for both the field
            // and the suggestion list.
            inputEditText.setText("0${recentList[0].phone.nationalNumber}")
            inputEditText.setAdapter(
                ArrayAdapter(
                    inputEditText.context,
                    android.R.layout.simple_list_item_1,
                    recentList.map { "0${it.phone.nationalNumber}" }
                )
            )
        }

        selectViewModel.itemsWithCondition.observe(viewLifecycleOwner) {
            bindVariants(adapter, it)
        }
        val tracker = adapter.selectionTracker
        tracker.addObserver(
            VariantSelectionObserver(
                tracker,
                this@PulsaRedemptionFragment
            )
        )

        // Errors on the input field follow validationState as the view model updates it.
        selectViewModel.validationState.observe(viewLifecycleOwner) {
            showValidationResult(binding, it)
        }

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The picker listener and a false flag go along with the raw results so that
        // PermissionRequester can act on them.
        PermissionRequester.onRequestPermissionsResult(
            requireActivity(), requestCode, permissions, grantResults,false, pickerListener)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to this screen logs the view again.
        AnalyticsTracker.instance.trackScreen(viewName = "Pulsa Detail", bundle = AnalyticsTracker.BundleFactory.itemBundle(selectViewModel.item))
    }
}
