/*
 * Screen where the user enters a phone number and picks one variant of a subscription package for
 * it. A PhoneNumberResolver built from the "arg_item" argument drives the screen. Its countryCode,
 * itemsWithCondition and userProfile live data feed the dial code label, a two-column variant grid
 * and the prefill, and the screen also writes countryCode and searchQuery. On view creation with
 * no search result yet, the input is prefilled from the first input history entry, or else from
 * the user profile. Tapping a variant saves the current search result as history and navigates to
 * the detail screen with the item, the variant and that phone string.
 */
package com.eldarel.catalog.ui.item.redeem.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PhoneRegionHelper
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.lazyViewModel
import app.analytics.loadImage
import app.binding2.*
import app.binding2.SquareItemCardBinding
import app.checkout2.GridSpacingItemDecoration
import app.member.User
import app.permission.PermissionRequester
import app.ui.countrycode.CountryCodeFragment
import com.eldarel.catalog.SubscriptionPackageDetailFragment
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import kotlinx.coroutines.launch
import phone.PhoneNumberResolver
import phoneinput.PhoneInputFragment

class SubscriptionPackageRedemptionFragment: PhoneInputFragment() {

    companion object {
        /**
         * The "arg_item" key must match the key read by the view model factory below, which fails
         * with a null assertion if the argument is missing.
         */
        fun createArguments(item: Item): Bundle {
            return bundleOf(
                "arg_item" to item,
            )
        }
    }

    override val toolbarEnabled: Boolean = true

    private val viewModel by lazyViewModel<PhoneNumberResolver>(
        
    ) {
        val item = requireArguments().getParcelable<Item>("arg_item")!!
        PhoneNumberResolver(item)
    }

    override val selectViewModel: PhoneNumberResolver
        get() = viewModel

    /**
     * Splits a picked number into a country code and a national number and writes the national
     * part into the input field.
     */
    override fun onPhoneNumberPicked(
        number: String
    ) {
        var countryCode: Int
        try {
            countryCode = PhoneRegionHelper.parseCountryCode(
                requireContext(), number
            )
            selectViewModel.countryCode.value = countryCode
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // On a parse failure the SIM calling code is used for the national split only, and
            // countryCode live data keeps its previous value.
            countryCode = PhoneRegionHelper.getSimCountryCallingCode(requireContext())
        }

        try {
            val nationalNumber = PhoneRegionHelper.parseNationalNumber(number, countryCode)
            view?.findViewById<TadaAutoCompleteTextView>(R.id.etInputText)
                ?.setText(nationalNumber.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // If the national number cannot be parsed, the raw picked string is shown unchanged.
            view?.findViewById<TadaAutoCompleteTextView>(R.id.etInputText)
                ?.setText(number)
        }
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        val binding = ItemInputSelectBinding.bind(super.onCreateView(inflater, container, savedInstanceState))
        binding.llInfo.hide()
        binding.tvLabelTopUp.hide()
        binding.lytNext.hide()

        binding.variantList.layoutManager = GridLayoutManager(context, 2)
        // catalogViewModel.isBuy becomes the adapter's hidden flag, and when it is true, rows show
        // no discount or fee pricing.
        val adapter = VariantAdapter(catalogViewModel.isBuy) { variant ->
            val phoneString = selectViewModel.searchResults.value ?: return@VariantAdapter
            val history = PhoneInputHistory(phoneString)
            selectViewModel.addInputHistory(history)
            val args = SubscriptionPackageDetailFragment.createArguments(
                selectViewModel.item,
                variant,
                phoneString
            )
            navigate(R.id.action_subscriptionPackageFragment_to_subscriptionPackageDetailFragment, args)
        }
        binding.variantList.adapter = adapter
        binding.variantList.addItemDecoration(GridSpacingItemDecoration(2, 16, 16, false))

        // This only registers the picker listener, and the permission result later reaches the
        // same pickerListener through onRequestPermissionsResult.
        binding.phoneBookButton.setOnClickListener { this.onBackClick(it) }
        binding.dialCodeText.setOnClickListener { this.onDialCodeClick(it) }

        // Prefill from the most recent input history, or from the user's profile when there is none.
        lifecycleScope.launch {
            // Prefill runs only when no search result exists yet, so an existing result is not
            // overwritten.
            if (!(selectViewModel.searchResults.value == null)) return@launch

            val historyList = selectViewModel.getInputHistory()
            if (!historyList.isNullOrEmpty()) {
                val lastInput = historyList[0]
                binding.dialCodeText.text = "+${lastInput.phone.dialCode}"
                selectViewModel.countryCode.value = lastInput.phone.dialCode
                selectViewModel.searchQuery.value = lastInput.phone.nationalNumber.toString()

                binding.inputEditText.setText(lastInput.phone.nationalNumber.toString())
                // The dropdown offers distinct dial codes from the history, not full numbers:
                // entries with codes 62, 62 and 65 give 62 and 65.
                binding.inputEditText.setAdapter(
                    ArrayAdapter(binding.root.context,
                    android.R.layout.simple_list_item_1,
                    historyList.map { it.phone.dialCode }.distinct())
                )
            } else {
                // fillUser removes this observer after the first non-null user, so later profile
                // changes do not overwrite what the user typed.
                selectViewModel.userProfile.observe(
                    viewLifecycleOwner
                ) { user -> fillUser(binding, user) }
            }
        }
        // These observers are registered at once, while the prefill above runs later in the
        // coroutine and sets countryCode, which this observer then shows.
        selectViewModel.countryCode.observe(viewLifecycleOwner) { bindDialCode(binding, it) }
        selectViewModel.itemsWithCondition.observe(viewLifecycleOwner) { bindVariants(adapter, it) }
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRequester.onRequestPermissionsResult(requireActivity(),
            requestCode,
            permissions,
            grantResults,
            false, pickerListener)
    }

    private fun onBackClick(view: View) {
        registerPickerListener()
    }

    private fun onDialCodeClick(view: View) {
        val countryCodeDialog = CountryCodeFragment(
            object : CountryCodeFragment.OnCountryCodeSelectedListener {
                override fun onCountryCodeSelected(countryCode: CountryCode) {
                    // A dial code such as "+62" becomes 62, and a code with other non-digit
                    // characters makes toInt throw.
                    selectViewModel.countryCode.value = countryCode.dialCode.trimStart('+').toInt()
                }
            }
        )
        countryCodeDialog.show(childFragmentManager, "DIAL_CODE")
    }

    private fun bindDialCode(binding: ItemInputSelectBinding, dialCode: Int?) {
        // A null code leaves the previous label in place.
        dialCode ?: return
        binding.dialCodeText.text = "+$dialCode"
    }

    private fun bindVariants(
        adapter: VariantAdapter,
        result: Pair<List<Item.Variant>, CardDetail.Condition>?
    ) {
        // A null result leaves the adapter's current rows unchanged.
        result ?: return
        adapter.updateVariants(result.first, result.second)
    }

    private fun fillUser(
        binding: ItemInputSelectBinding,
        user: User?
    ) {
        user ?: return

        val phone = user.phone
        val countryCode = user.countryCode
        // The profile's country code wins over the SIM's calling code, and the phone is split with
        // whichever was chosen.
        val ddi = if (countryCode != null) {
            PhoneRegionHelper.getCountryCallingCode(countryCode)
        } else {
            PhoneRegionHelper.getSimCountryCallingCode(requireContext())
        }
        val formattedDdi = PhoneRegionHelper.parseNationalNumber(
            phone,
            ddi
        )
        binding.inputEditText.setText(formattedDdi.toString())

        selectViewModel.countryCode.value = ddi
        selectViewModel.searchQuery.value = formattedDdi.toString()

        // Observation ends only after a non-null user has filled the fields, because null users
        // return early above.
        selectViewModel.userProfile.removeObservers(viewLifecycleOwner)
    }

    inner class VariantAdapter(
        val hidden: Boolean,
        val onClick: (Item.Variant) -> Unit
    ) : RecyclerView.Adapter<VariantAdapter.VariantViewHolder>() {

        /**
         * variants and condition are replaced together in updateVariants, so rows are bound only
         * after the first update.
         */
        private var variants = emptyList<Item.Variant>()
        private var condition: CardDetail.Condition? = null

        override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
            holder.bind(variants[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder
            = VariantViewHolder(parent)

        override fun getItemCount(): Int = variants.size

        fun updateVariants(list: List<Item.Variant>, conditions: CardDetail.Condition) {
            this.variants = list
            this.condition = conditions
            // The whole list is refreshed, because old and new variants are not compared.
            notifyDataSetChanged()
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
        }

        inner class VariantViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_subs_package, parent, false)
        ) {

            private val binding = SquareItemCardBinding.bind(itemView)

            fun bind(variant: Item.Variant) {
                // With no condition, the row keeps whatever its views already hold.
                val condition = condition ?: return
                // Discount and fee pricing need both the condition flag and hidden set to false.
                val hasDiscount = condition.isPointProgram && !hidden
                val hasFee = condition.isStamps && !hidden

                binding.titleText.text = variant.name

                val discountPrice = variant.pointProgram
                // For example, with a discount and pointProgram 9000 against price 10000, 9000 is
                // shown, and if pointProgram is null the price 10000 is used.
                val price = if (hasDiscount && discountPrice != null)
                    discountPrice
                else variant.price

                val priceText = PriceFormatter.format(hasDiscount, hasFee, price)
                binding.priceText.text = priceText

                binding.image.loadImage(variant.imageUrl)

                // The listener is set again on each bind, so a recycled row forwards the variant
                // it was last bound to.
                binding.root.setOnClickListener { onItemClick(variant, it) }
            }

            private fun onItemClick(variant: Item.Variant, view: View) {
                onClick(variant)
            }
        }

    }

}
