/*
 * Runs the checkout screen. Click handlers and text listeners push user input into the view model.
 * Observers on the view model's LiveData streams show or hide the email, shipping-method, address,
 * fee, total, voucher and custom-field sections. Voucher results only reach the screen when a
 * boolean derived from the shipping-options state is true; until then the combined value is null.
 * Address changes go out to AddressActivity and come back through onActivityResult, which either
 * refreshes or pushes the chosen address into the view model. The continue button builds a result
 * bundle in a coroutine and, if it gets one, navigates to payment.
 */
package com.eldarel.catalog.ui.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.base.BaseFragment
import app.checkout.CheckoutCartAdapter
import checkout.CheckoutViewModel
import checkout.CheckoutViewModel.EmailState
import checkout.CheckoutViewModel.PaymentState
import checkout.CheckoutViewModel.VoucherState
import checkout.CheckoutViewModel.ShipmentOptions
import checkout.CheckoutViewModel.ShippingState
import com.google.android.material.snackbar.Snackbar
import com.eldarel.catalog.databinding.FragmentCheckoutBinding
import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.tsumoro.R.color as AppColor
import com.eldarel.tsumoro.R.drawable as AppDrawable
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.ui.common.shippingAddress.AddressActivity
import app.wallet.ui.ContactLauncher
import promo.model.CustomField
import delivery.BottomSheetShipping
import app.qris.RowBuilder
import kotlinx.coroutines.launch
import livedata.combine.combineTwo as combine
import app.wallet.api.Resource
import rows.createLabelValueRow
import app.voucher3.InsufficientVoucherSheet
import shipping.ShipmentSource
import shipping.ShippingMethod.DeliveryTime
import app.analytics.AnalyticsTracker
import app.analytics.PriceFormatter
import app.analytics.TextFormatter
import app.analytics.dpToPx
import app.analytics.hide as gone
import app.analytics.show
import app.analytics.showError
import app.analytics.showMessage
import app.analytics.showSnackbar
import app.analytics.showSnackbar as showSnackbarRes
import app.analytics.showToast
import app.analytics.textWatcher
import com.eldarel.wallet.utils.view.viewBinding
import app.widget.TextInputView

/**
 * The fragment is bound to fragment_checkout, and all wiring happens in onViewCreated. RowBuilder
 * supplies the row and divider builders used for the custom-field section.
 */
class CheckoutFragment : BaseFragment<CheckoutViewModel>(R.layout.fragment_checkout), RowBuilder {

    companion object {
        /**
         * Request code for the AddressActivity launch. onActivityResult ignores any result that
         * carries a different code.
         */
        private const val ACTIVITY_ADDRESS = 5123
    }

    /**
     * The binding is tied to the fragment's view. It is only touched from onViewCreated and from
     * the listeners and observers registered there.
     */
    private val binding by viewBinding(FragmentCheckoutBinding::bind)

    /**
     * Returns the same lazily created instance as viewModel, so BaseFragment and this class work
     * on one view model.
     */
    override val vm: CheckoutViewModel get() = viewModel
    /**
     * The store producer is built around requireActivity(). Passing null as the factory producer
     * keeps the default factory.
     */
    val viewModel: CheckoutViewModel by createViewModelLazy(
        CheckoutViewModel::class,
        FragmentViewModelStore { requireActivity() },
        null
    )

    /**
     * Runs on every start, so coming back from AddressActivity or payment records the screen
     * again. The bundle reads cardDetail's current value, which can still be null if it has not
     * loaded yet.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.trackScreen(
            viewName = "Checkout",
            bundle = AnalyticsTracker.BundleFactory.cardDetailBundle(
                viewModel.cardDetail.value
            )
        )
    }

    /**
     * with(binding) lets binding members such as continueButton and bChangeAddress be used without
     * a prefix throughout this block.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {

        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(AppString.title_activity_checkout, false, Gravity.START)

        binding.itemsRecycler.apply {
            this.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            this.layoutManager = LinearLayoutManager(requireContext())
        }

        // The adapter is created once per view. Items are given to it below, and later updates
        // only change its display options.
        val adapter = CheckoutCartAdapter()
        binding.itemsRecycler.adapter = adapter

        binding.infoCloseButton.setOnClickListener {
            binding.discountBanner.collapse()
        }

        // The button is disabled for the whole time the bundle is being built, so repeated taps
        // cannot start a second navigation. It is enabled again afterwards whether or not
        // navigation happened. The isPayEnable observer can also change it.
        continueButton.setOnClickListener {
            continueButton.isEnabled = false
            this@CheckoutFragment.lifecycleScope.launch {
                // A null bundle means checkout cannot continue, so a generic toast is shown
                // instead of navigating.
                val data = viewModel.buildResultBundle()
                if (data != null) {
                    navigate(R.id.action_physicalCheckoutFragment_to_paymentFragment, data)
                } else {
                    showToast(AppString.something_went_wrong)
                }
                continueButton.isEnabled = true
            }
        }

        bChangeAddress.setOnClickListener {
            // Only an Incomplete selection passes its current address to AddressActivity, so that
            // address can be edited. Every other state opens the activity with null.
            val shipping = viewModel.shippingState.value
            val address = if (shipping is ShippingState.ShippingSelection.Incomplete) {
                shipping.address
            } else {
                null
            }

            val intent = AddressActivity.createIntent(
                requireActivity(),
                true,
                address
            )
            // The result comes back in onActivityResult under ACTIVITY_ADDRESS.
            startActivityForResult(intent, ACTIVITY_ADDRESS)
        }

        // Taps do nothing unless the options are loaded. A null option list becomes empty, the
        // current rateId lets the sheet mark the active choice, and the callback hands the picked
        // method to selectShipping.
        bChangeShipping.setOnClickListener {
            (viewModel.shippingList.value as? ShipmentOptions.Options)?.let { options ->
                val safeOptions = options.options ?: emptyList()
                val selected = viewModel.selectedShipping.value
                BottomSheetShipping.newInstance(safeOptions, selected?.rateId) { method ->
                    viewModel.selectShipping(method)
                }.show(parentFragmentManager, "")
            }
        }

        binding.chat.setOnClickListener {
            ContactLauncher.dialNumber(requireActivity(), "5550100")
        }

        binding.call.setOnClickListener {
            ContactLauncher.openChat(requireActivity(), null)
        }

        // Pull-to-refresh only asks the view model to reload. The spinner is turned off by the
        // isLoading observer below.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.svVoucher.setOnClickListener {
            navigate(R.id.action_checkoutFragment_to_voucherPromoListFragment)
        }

        binding.emailInput.addTextChangedListener(
            textWatcher(AmountTextListener(binding, this@CheckoutFragment))
        )

        binding.etRecipientName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.addressNote.value = s?.toString()
            }
        })

        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.addressExtra.value = s?.toString()
            }
        })

        // Registered hides the email section entirely. Invalid shows it with the red error box.
        // Every other state shows it without an error.
        viewModel.emailState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EmailState.Registered -> {
                    binding.llEmail.gone()
                }
                is EmailState.Invalid -> {
                    binding.llEmail.show()
                    setEmailErrorVisible(true)
                }
                else -> {
                    binding.llEmail.show()
                    setEmailErrorVisible(false)
                }
            }
        }

        // Each shipping-options state sets the progress bar, method section and error row
        // together, so the UI never shows a stale mix of them.
        viewModel.shippingList.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShipmentOptions.Options -> {
                    val options = state.options
                    // The change button appears only when there is a choice to make. For example,
                    // 0 options hides it, 1 option hides it, and 3 options shows it.
                    binding.bChangeShipping.visibility = when {
                        !options.isNullOrEmpty() && options.size != 1 -> View.VISIBLE
                        else -> View.GONE
                    }
                    binding.shippingProgress.gone()
                    binding.llShippingMethod.isVisible = !options.isNullOrEmpty()
                    binding.llShippingError.gone()
                }
                is ShipmentOptions.Pending -> {
                    binding.shippingProgress.show()
                    binding.llShippingMethod.gone()
                }
                is ShipmentOptions.NoOptions -> {
                    binding.bChangeShipping.gone()
                    binding.shippingProgress.gone()
                    binding.llShippingMethod.show()
                    binding.llShippingError.show()
                    binding.gShippingInfo.gone()
                    binding.shippingErrorText.setText(AppString.error_no_shipping_method)
                }
                // Loading hides the progress bar as well, while Pending is the state that shows
                // it.
                ShipmentOptions.Loading -> {
                    binding.shippingProgress.gone()
                    binding.llShippingMethod.gone()
                    binding.llShippingError.gone()
                }
            }
        }

        // A null text is ignored, so the label keeps its last value.
        viewModel.priceText.observe(viewLifecycleOwner) { text ->
            text?.let { binding.totalItemLabelText.text = text }
        }

        // Items are set once from the view model. Later conditions emissions only update how the
        // adapter displays them: buy mode, point program, stamps, point rate, currency and
        // decimals.
        adapter.setItems(viewModel.checkoutItems)
        viewModel.conditions.observe(viewLifecycleOwner) { state ->
            state?.let {
                adapter.updateOptions(
                    viewModel.isBuyMode,
                    state.isPointProgram,
                    state.isStamps,
                    state.pointRate,
                    state.currency,
                    state.decimal
                )
            }
        }

        // Null values are skipped here and in the next observer, leaving the spinner and button as
        // they were.
        viewModel.isLoading.observe(viewLifecycleOwner) { state ->
            state?.let { binding.refreshLayout.isRefreshing = it }
        }

        viewModel.isPayEnable.observe(viewLifecycleOwner) { state ->
            state?.let { binding.continueButton.isEnabled = it }
        }

        // A non-null method fills in the title and delivery line and turns the button into a
        // secondary "change" button. Null switches it back to a primary "choose" prompt.
        viewModel.selectedShipping.observe(viewLifecycleOwner) { method ->
            if (method != null) {
                binding.bChangeShipping.setText(AppString.button_change)
                binding.bChangeShipping.styleActionButton(true)
                binding.tvShippingMethod.show()
                // Tada shipments show the regular label. An "internal" logistic shows the internal
                // label. Anything else shows the method's own name.
                binding.tvShippingMethod.text = when (method.shipment) {
                    ShipmentSource.Tada -> getString(AppString.regular)
                    else -> if (method.logistic == "internal") {
                        resources.getString(AppString.label_shipment_internal)
                    } else {
                        method.name
                    }
                }

                // Builds "estimate • price". For example, a DayRangeTime of 2 to 4 with price 0
                // gives the range estimate, then " • ", then the free label. If the delivery time
                // matches no branch, only the price is shown.
                val deliveryTxt = SpannableStringBuilder()
                when (val time = method.deliveryTime) {
                    is DeliveryTime.ExactDayTime -> {
                        val format = resources
                            .getString(AppString.label_estimation_delivery_single)
                        deliveryTxt.append(String.format(format, time.day))
                    }
                    is DeliveryTime.DayRangeTime -> {
                        val format = resources
                            .getString(AppString.label_estimation_delivery)
                        deliveryTxt.append(String.format(format, time.minDay, time.maxDay))
                    }
                    is DeliveryTime.InstantTime -> {
                        deliveryTxt.append(resources.getString(AppString.label_max_one_hour))
                    }
                    is DeliveryTime.SameDayTime -> {
                        deliveryTxt.append(resources.getString(AppString.label_max_six_hours))
                    }
                    else -> {}
                }

                // The separator is only added after a non-blank estimate, so a missing estimate
                // never produces a leading bullet.
                if (!deliveryTxt.isBlank()) {
                    deliveryTxt.append(" • ")
                }
                // A positive price is formatted with the conditions currency in buy mode and with
                // a null currency otherwise. A zero or negative price shows the free label.
                deliveryTxt.append(
                    if (method.price > 0) {
                        PriceFormatter.format(
                            method.price,
                            if (viewModel.isBuyMode) {
                                viewModel.conditions.value?.currency
                            } else {
                                null
                            }
                        )
                    } else {
                        resources.getString(AppString.label_free)
                    }
                )

                binding.deliveryInfoText.text = deliveryTxt
            } else {
                binding.tvShippingMethod.gone()
                binding.deliveryInfoText.setText(AppString.label_choose_shipping_method)
                binding.bChangeShipping.setText(AppString.button_choose)
                binding.bChangeShipping.styleActionButton(false)
            }
        }

        // Lives as long as the observer below and holds the last snackbar it showed, so the next
        // non-error payment state can dismiss it.
        var snackBar: Snackbar? = null
        viewModel.paymentState.observe(viewLifecycleOwner) { state ->
            if (state is PaymentState.Error) {
                // If the error response carries a message, it is shown in a snackbar that is kept
                // for later dismissal. If it has none, the generic network error display is used
                // instead.
                showError(state.network, onErrorResponse = {
                    val message = it?.message
                    if (message == null) {
                        showError(state.network)
                    } else {
                        snackBar = showSnackbar(message)
                    }
                })
            } else {
                snackBar?.dismiss()
            }
        }

        // Null states are ignored. The address error is cleared first, so only the Incomplete and
        // FeeNotSet branches end up showing one.
        viewModel.shippingState.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            showAddressError(null)
            when (it) {
                is ShippingState.Loading -> {
                    binding.llChangeAddress.gone()
                }
                is ShippingState.ShippingSelection -> {
                    // Every optional address view is hidden before the sub-state branches run, and
                    // each branch then shows only what it needs. Without this reset, views from
                    // the previous selection would stay visible.
                    binding.llChangeAddress.show()
                    binding.bChangeAddress.gone()
                    binding.tvAddressType.gone()
                    binding.tvRecipient.gone()
                    binding.lytFixedAddressInfo.gone()
                    binding.tilRecipientName.gone()
                    binding.tilPhoneNumber.gone()
                    when (it) {
                        is ShippingState.ShippingSelection.Selected -> {
                            val address = it.address
                            when (it) {
                                is ShippingState.ShippingSelection.Selected.UserAddress -> {
                                    binding.bChangeAddress.apply {
                                        show()
                                        setText(AppString.button_change)
                                        styleActionButton(true)
                                    }
                                    binding.tvAddressType.show()
                                    binding.tvAddressType.text = address.addressType
                                    binding.addressText.text = "${address.address}" +
                                            ", ${address.city}, ${address.zipcode}"
                                    binding.tvRecipient.show()
                                    binding.tvRecipient.text =
                                        "${address.recipientName} (${address.phone})"
                                }
                                is ShippingState.ShippingSelection.Selected.FixedAddress -> {
                                    // Fixed address: shows the fixed-address info and editable
                                    // recipient and phone fields. Their setText calls fire the
                                    // text watchers registered above, so the prefilled values also
                                    // reach the view model.
                                    binding.lytFixedAddressInfo.show()
                                    binding.addressText.text = "${address.address}" +
                                            ", ${address.city}, ${address.zipcode}"
                                    binding.tilRecipientName.show()
                                    binding.tilPhoneNumber.show()
                                    binding.etRecipientName.setText(it.name)
                                    binding.etPhoneNumber.setText(it.phone)
                                }
                                else -> {}
                            }
                        }
                        is ShippingState.ShippingSelection.Incomplete -> {
                            // The address needs an update: a primary "update" button, the stored
                            // address details, and the update-required error below them.
                            binding.bChangeAddress.apply {
                                show()
                                setText(AppString.button_update)
                                styleActionButton(false)
                            }
                            val address = it.address
                            binding.tvAddressType.show()
                            binding.tvAddressType.text = address.addressType
                            binding.addressText.text = "${address.address}" +
                                    ", ${address.city}, ${address.zipcode}"
                            binding.tvRecipient.show()
                            binding.tvRecipient.text =
                                "${address.recipientName} (${address.phone})"
                            showAddressError(getString(AppString.error_address_require_update))
                        }
                        is ShippingState.ShippingSelection.FeeNotSet -> {
                            // The address is known but its city has no fee, so the change button
                            // comes with the city-not-found error.
                            binding.bChangeAddress.apply {
                                show()
                                setText(AppString.button_change)
                                styleActionButton(true)
                            }
                            showAddressError(getString(AppString.message_shipping_city_not_found))
                        }
                        // No address yet: a primary "add" button, an emptied address line, and the
                        // entry hint shown in the recipient view.
                        ShippingState.ShippingSelection.Empty -> {
                            binding.bChangeAddress.apply {
                                show()
                                setText(AppString.add)
                                styleActionButton(false)
                            }
                            binding.addressText.text = ""
                            binding.tvRecipient.show()
                            binding.tvRecipient.setText(AppString.hint_enter_shipping_address)
                        }
                        else -> error("undefined")
                    }
                }
                is ShippingState.ShippingError -> {
                    // ErrorState goes through showError; Failure and Message only show a generic
                    // toast. Either way the change button is restyled as secondary afterwards.
                    when (it) {
                        is ShippingState.ShippingError.ErrorState -> showError(it.errorState)
                        is ShippingState.ShippingError.Failure, is ShippingState.ShippingError.Message -> showToast(AppString.something_went_wrong)
                        else -> error("undefined")
                    }
                    binding.bChangeAddress.styleActionButton(true)
                }
                // Unavailable changes nothing beyond the address error already cleared above.
                ShippingState.Unavailable -> {}
            }
        }

        // The fee rows are rebuilt from scratch on each emission, so rows never pile up. The
        // separator shows only for a non-empty list, and both null and empty leave the section
        // empty.
        viewModel.summaryRows.observe(viewLifecycleOwner) { fees ->
            binding.feeSeparator.isVisible = fees?.isNotEmpty() == true
            binding.llFees.removeAllViews()

            fees?.forEach {
                binding.llFees.addView(createLabelValueRow(binding.llFees, it.first, it.second))
            }
        }

        // A null total hides the whole total row.
        viewModel.totalText.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.lytTotalFee.gone()
            } else {
                binding.lytTotalFee.show()
                binding.totalFeeText.text = it
            }
        }

        // Both voucher streams below are combined with this flag. While it is not true, they emit
        // null and their observers return early.
        val shippingCheck = Transformations.map(viewModel.shippingList, StateToBooleanMapper())

        // Without a voucher repository the whole voucher area and its progress bar are hidden, and
        // no voucher observers are registered.
        val manager = viewModel.voucherRepo
        if (manager != null) {
            // The check result is passed on only when shipping is ready; otherwise null is
            // emitted.
            manager.checkResponse.combine(shippingCheck) { result, shippingReady ->
                if (shippingReady == true) result else null
            }.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Resource.Loading -> {
                        // The progress handling runs before the null check, so the spinner is also
                        // hidden while results are held back by the shipping gate.
                        binding.svVoucher.gone()
                        binding.pbVouchers.show()
                    }
                    else -> binding.pbVouchers.gone()
                }

                if (state == null) return@observe

                if (state is Resource.Success) {
                    // The voucher entry is shown only for a valid check result. The cast throws if
                    // the success data has any other type.
                    if ((state.data as OrdersVoucherCheckResponse).isValid) {
                        binding.svVoucher.show()
                    } else {
                        binding.svVoucher.gone()
                    }
                } else if (state is Resource.Error) {
                    // The "ShopProgramNotAllowVoucher" response hides the discount row and the
                    // voucher entry without an error display. Every other response falls back to
                    // the standard error display.
                    showError(state, onErrorResponse = { response ->
                        if (response?.message == "ShopProgramNotAllowVoucher") {
                            binding.gPriceDiscount.gone()
                            binding.svVoucher.gone()
                        } else {
                            showError(state)
                        }
                    })
                }
            }

            // A selected voucher is shown by code (null becomes empty) and name. Null clears the
            // selection.
            manager.selectedVoucher.observe(viewLifecycleOwner) { voucher ->
                if (voucher != null) {
                    binding.svVoucher.selectVoucher(voucher.code.orEmpty(), voucher.name)
                } else {
                    binding.svVoucher.clearSelection()
                }
            }

            // A null count is skipped, so the last total stays.
            manager.voucherCount.observe(viewLifecycleOwner) { count ->
                count?.let {
                    binding.svVoucher.setTotal(count)
                }
            }
        } else {
            binding.pbVouchers.gone()
            binding.gPriceDiscount.gone()
            binding.svVoucher.gone()
            binding.pbVouchers.gone()
        }

        // Gated the same way as the check result, so discount states are ignored until shipping
        // options are ready.
        viewModel.voucherState.combine(shippingCheck) { discount, shippingReady ->
            if (shippingReady == true) discount else null
        }.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            // NoVoucher and NotApplicable (below) both hide the discount row and collapse the
            // banner.
            if (state == VoucherState.NoVoucher) {
                binding.gPriceDiscount.gone()
                binding.discountBanner.collapse(false)
            } else if (state is VoucherState.MinimumNotMet) {
                binding.gPriceDiscount.gone()
                // Each MinimumNotMet emission opens a new sheet with the threshold. Its first
                // action pops back to onlineRedemptionFragment and keeps that destination on the
                // stack.
                InsufficientVoucherSheet(
                    state.threshold,
                    onFirstAction = {
                        findNavController().popBackStack(R.id.onlineRedemptionFragment, false)
                    }
                ).show(childFragmentManager, "")
            } else if (state is VoucherState.Applied.PercentDiscount) {
                // The timer only starts when the banner is not already expanded, so a repeated
                // emission does not restart it. It runs for 4000 ms.
                if (!binding.discountBanner.isExpanded) {
                    binding.discountBanner.startTimer(4000L, true)
                }

                binding.gPriceDiscount.show()
                // The voucher's amount is formatted with the "percent" unit when it is a percent
                // voucher, and with no unit otherwise. The result is shown with a leading "- ".
                val percentValue = PriceFormatter.formatDiscount(
                    state.amount,
                    state.voucher.amount,
                    if (state.voucher.isPercent) "percent" else null
                )
                binding.discountText.text = "- $percentValue"
            } else if (state is VoucherState.Applied.FixedDiscount) {
                if (!binding.discountBanner.isExpanded) {
                    binding.discountBanner.startTimer(4000L, true)
                }

                // A fixed discount only triggers the banner and keeps the discount row hidden.
                binding.gPriceDiscount.gone()
            } else if (state is VoucherState.VoucherError) {
                state.error?.printStackTrace()
                // Shows the error's message, or the generic text when the error or its message is
                // null.
                showMessage(
                    state.error?.message ?: getString(AppString.something_went_wrong)
                )
            } else if (state == VoucherState.NotApplicable) {
                binding.gPriceDiscount.gone()
                binding.discountBanner.collapse(false)
            }
        }

        // Each non-null card detail starts a custom-field load, so a new card reloads the fields.
        viewModel.cardDetail.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.loadCustomFields(it)
            }
        }

        // The section is cleared on every emission. Null or empty hides it; otherwise a divider
        // and one input per field are added fresh.
        viewModel.customFields.observe(viewLifecycleOwner) { customFields ->
            if (customFields.isNullOrEmpty()) {
                binding.llCustomFields.removeAllViews()
                binding.llCustomFields.gone()
            } else {
                binding.llCustomFields.removeAllViews()
                binding.llCustomFields.show()

                binding.llCustomFields.addView(
                    createDivider(requireContext(), 0)
                )

                customFields.forEach { customField ->
                    binding.llCustomFields.addView(
                        createCustomField(customField, object : TextInputView.OnChangeListener {
                            // Stores the trimmed text on the field and in the view model, then
                            // validates it. A non-blank answer must have exactly 6 characters:
                            // "abc" shows the error, "abcdef" clears it, and empty input clears it
                            // too. Trimming counts "  abcde " as 5 characters.
                            override fun onChanged(view: TextInputView, text: String?) {
                                val safeText = text?.trim() ?: ""
                                customField.value = safeText
                                viewModel.updateCustomField(customField.key, safeText)
                                if (safeText.isNotBlank() && safeText.length != 6) {
                                    view.setError(
                                        getString(
                                            AppString.label_must_consist_character,
                                            6
                                        )
                                    )
                                } else {
                                    view.setError(null)
                                }
                            }
                        })
                    )
                }
            }
        }
    }

    /**
     * Builds one full-width input with a 16 dp top margin. It is titled from the field key,
     * prefilled with the stored value, and capped at 6 characters to match the length check in the
     * change listener.
     */
    private fun createCustomField(
        customField: CustomField,
        listener: TextInputView.OnChangeListener
    ): TextInputView {
        return TextInputView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dpToPx(16f).toInt(), 0, 0)
            }
            setTitle(TextFormatter.format(customField.key, true))
            setContent(customField.value)
            setHint(resources.getString(AppString.hint_type_your_answer))
            showMessage(null)
            setMaxLength(6)
            onChangeListener = listener
        }
    }

    /**
     * Secondary style gives colored text on the primary background tint. Primary style gives white
     * text on the material button state list. The shipping and address observers switch between
     * the two as states change.
     */
    private fun Button.styleActionButton(isSecondary: Boolean) {
        if (isSecondary) {
            setTextColor(ContextCompat.getColor(context, AppColor.colorSecondary))
            backgroundTintList =
                ContextCompat.getColorStateList(context, AppColor.background_primary)
        } else {
            setTextColor(ContextCompat.getColor(context, AppColor.white))
            backgroundTintList =
                ContextCompat.getColorStateList(context, AppColor.color_state_material_button)
        }
    }

    /**
     * Invalid email shows the red box drawable. Resource 0 removes the background again.
     */
    private fun setEmailErrorVisible(visible: Boolean) = with(binding) {
        if (visible) {
            binding.emailInput.setBackgroundResource(AppDrawable.bg_box_red)
        } else {
            binding.emailInput.setBackgroundResource(0)
        }
    }

    /**
     * Null or blank input hides the error view instead of showing empty text.
     */
    private fun showAddressError(error: String?) = with(binding) {
        if (error != null && !error.isBlank()) {
            binding.tvAddressError.text = error
            binding.tvAddressError.show()
        } else {
            binding.tvAddressError.gone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for ACTIVITY_ADDRESS that carry data are handled; everything
        // else is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_ADDRESS && data != null) {
            val forceLoad = data.getBooleanExtra("force_load", false)
            // force_load asks for a full refresh, and any selected_address extra is then ignored.
            if (forceLoad) {
                viewModel.refresh()
            } else {
                val address = data.getParcelableExtra<ShippingAddress>(
                    "selected_address"
                )
                // A null address changes nothing. A positive cityId is pushed into the view
                // model's shippingAddress. A cityId of 0 or less is refused with a snackbar, and
                // the current address is kept.
                if (address != null) {
                    val cityId = address.cityId
                    if (cityId > 0) {
                        viewModel.shippingAddress.value = address
                    } else {
                        showSnackbarRes(
                            AppString.message_unable_to_use_old_shipping_address
                        )
                    }
                }
            }
        }
    }
}
