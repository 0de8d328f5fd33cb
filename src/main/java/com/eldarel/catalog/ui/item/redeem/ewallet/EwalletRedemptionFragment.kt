/*
 * Shows the e-wallet top-up screen for a single catalog item. The item is read from the fragment
 * arguments into an ItemPhoneParser view model, a phone number field is filled in, and the item's
 * variants are listed in a two-column grid. The phone field is prefilled from saved input history
 * or, failing that, from the user profile, and numbers picked from the phone book are rewritten
 * with a leading zero. Picking a variant in the grid pushes it into the view model through
 * VariantSelectionObserver. Submitting saves the number to history, asks the view model for a
 * checkout item and passes it to CatalogActivity.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.*
import com.eldarel.catalog.CatalogActivity
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import kotlinx.coroutines.launch
import app.member.User
import app.payment.ItemPhoneParser
import app.payment.VariantPriceAdapter
import app.permission.PermissionRequester
import phoneinput.PhoneInputFragment
import app.analytics.PhoneRegionHelper
import app.analytics.hideKeyboard
import app.analytics.hide
import app.analytics.lazyViewModel
import app.analytics.show
import app.analytics.showToast

class EwalletRedemptionFragment : PhoneInputFragment() {

    companion object {}
    /**
     * The "arg_item" argument must hold an Item; if it is missing, the !! throws on first access.
     */
    override val selectViewModel: ItemPhoneParser by lazyViewModel {
        val item = requireArguments().getParcelable<Item>("arg_item")!!
        ItemPhoneParser(item)
    }

    private var selectable = false

    /**
     * The picked number is cut to its national part using the SIM's calling code and shown with a
     * leading zero. If parsing throws, the number is shown unchanged.
     */
    override fun onPhoneNumberPicked(number: String) {
        val view = requireView()
        try {
            val nationalNumber = PhoneRegionHelper.parseNationalNumber(
                rawNumber = number,
                countryCode = PhoneRegionHelper.getSimCountryCallingCode(requireContext())
            )
            ItemInputSelectBinding.bind(view).inputEditText.setText("0$nationalNumber")
        } catch (e: Exception) {
            e.printStackTrace()
            ItemInputSelectBinding.bind(view).inputEditText.setText(number)
        }
    }

    /**
     * selectable is false and nothing in this class sets it, so this returns false here.
     */
    override fun isDialCodeVisible(): Boolean = selectable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val binding = ItemInputSelectBinding.bind(root)

        // Providers are matched ignoring case and in this order, so the first matching substring
        // wins. A null provider or one with no match hides the info block.
        val msg = when {
            selectViewModel.item.provider?.contains("gopay", true) == true -> R.string.note_topup_gopay
            selectViewModel.item.provider?.contains("ovo", true) == true -> R.string.note_topup_ovo
            selectViewModel.item.provider?.contains("dana", true) == true -> R.string.note_topup_dana
            selectViewModel.item.provider?.contains("shopee", true) == true -> R.string.note_topup_shopeepay
            selectViewModel.item.provider?.contains("linkaja", true) == true -> R.string.note_topup_linkaja
            else -> null
        }

        if (msg == null) {
            hide(binding.llInfo)
        } else {
            show(binding.llInfo)
            binding.infoText.setText(msg)
        }

        binding.variantList.layoutManager = GridLayoutManager(context, 2)
        // In buy mode, variants become selectable and prices use the merchant currency. That
        // currency is read once from cardDetailLive's current value, so it is null if that value
        // has not loaded when the view is built.
        val isSelectable = catalogViewModel.isBuy
        val adapter = VariantPriceAdapter(
            selectable = isSelectable,
            currencyCode = if (isSelectable) selectViewModel.cardDetailLive.value?.merchant?.currency else null
        )
        binding.variantList.adapter = adapter

        binding.nextButton.setOnClickListener { onSubmitClick(it) }
        binding.phoneBookButton.setOnClickListener { onPhoneBookClick(it) }

        // Prefill the number from the input history, or from the member profile when there is none
        lifecycleScope.launch {
            // If the view model already holds a parsed number, the field is left alone so the
            // prefill does not overwrite it.
            if (selectViewModel.searchResults.value != null) return@launch
            val items = selectViewModel.getInputHistory()
            if (!items.isNullOrEmpty()) {
                binding.inputEditText.apply {
                    // The first history entry fills the field, and every entry becomes a dropdown
                    // suggestion, each written with a leading zero.
                    setText("0${items[0].phone.nationalNumber}")
                    setAdapter(
                        ArrayAdapter(
                            context,
                            android.R.layout.simple_list_item_1,
                            items.map { "0${it.phone.nationalNumber}" })
                    )
                }
            } else {
                // bindCustomerNumber removes this observer after the first non-null user, so the
                // profile fills the field at most once.
                selectViewModel.userProfile.observe(viewLifecycleOwner) { user ->
                    bindCustomerNumber(binding, user)
                }
            }
        }

        selectViewModel.itemsWithCondition.observe(viewLifecycleOwner) {
            onVariantsChanged(adapter, it)
        }

        // Selection changes in the grid are forwarded to the view model's selectedVariant.
        adapter.selectionTracker.addObserver(
            VariantSelectionObserver(
                adapter.selectionTracker,
                this
            )
        )

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result goes to pickerListener with the rationale prompt turned off.
        PermissionRequester.onRequestPermissionsResult(
            activity = requireActivity(),
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults,
            shouldShowRequestRationale = false,
            listener = pickerListener
        )
    }

    private fun onSubmitClick(view: View) {
        // Submitting does nothing until searchResults holds a parsed number. The checkout source
        // is that number written as "0" plus its national part.
        val number = selectViewModel.searchResults.value ?: return
        val phone = "0${number.nationalNumber}"
        loader?.show()
        selectViewModel.addInputHistory(PhoneInputHistory(number))

        // A null response shows an error toast and hides the loader. Otherwise checkout starts,
        // with isBuy true only when the card has no customCheckoutField.
        selectViewModel.createCheckoutItem(catalogViewModel.catalogType) { response, card ->
            if (response == null) {
                showToast(this, R.string.something_went_wrong)
                loader?.dismiss()
                return@createCheckoutItem
            }

            (requireActivity() as CatalogActivity).apply {
                startCheckoutForItem(
                    cartItem = response,
                    isBuy = card.customCheckoutField == null,
                    source = phone
                )
            }
            loader?.dismiss()
        }
    }

    private fun onPhoneBookClick(view: View) {
        openPhoneBook()
    }

    private fun onVariantsChanged(
        adapter: VariantPriceAdapter,
        response: Pair<List<Item.Variant>, CardDetail.Condition>?
    ) {
        // A null pair is ignored; otherwise the variants and condition replace the adapter's data.
        response ?: return
        adapter.updateData(response.first, response.second)
    }

    class VariantSelectionObserver(
        private val selectionTracker: SelectionTracker<Long>,
        private val fragment: EwalletRedemptionFragment
    ) : SelectionTracker.SelectionObserver<Long>() {
        /**
         * Only the first selected key is used, matched against variant ids converted to Long. When
         * nothing is selected or no id matches, null is written, which clears selectedVariant.
         */
        override fun onSelectionChanged() {
            super.onSelectionChanged()
            val selection = selectionTracker.selection
            val item = selection.firstOrNull()
            val variant = fragment.selectViewModel.item.variants?.find { it.id.toLong() == item }
            fragment.requireActivity().hideKeyboard()
            (fragment.selectViewModel.selectedVariant as MutableLiveData<Item.Variant?>).value = variant
        }

    }


    private fun bindCustomerNumber(
        binding: ItemInputSelectBinding,
        user: User?
    ) {
        if (user != null) {
            // Every "+62" becomes "0", so "+62812" turns into "0812".
            binding.inputEditText.setText(user.phone.replace("+62", "0"))
            selectViewModel.userProfile.removeObservers(viewLifecycleOwner)
        }
    }
}
