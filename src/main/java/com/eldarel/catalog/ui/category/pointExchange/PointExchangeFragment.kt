/*
 * Runs the screen where a catalog item is exchanged for points: it shows the item, takes an amount
 * and, depending on the item's integration process, either a recipient phone number or a miles
 * member. The view model comes from providers built on the lazy navEntry, and its factory reads
 * the item and optional member from the arguments that newInstance builds. onViewCreated wires the
 * inputs and observers, and the bind and on methods redraw views as the view model's LiveData
 * values change. Clearing focus on the amount field triggers onAmountFocusChanged, which clamps
 * and reformats the typed value, so several actions clear focus before they act.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.eldarel.catalog.databinding.FragmentPointExchangeBinding
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R.drawable as AppDrawable
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.view.viewBinding
import app.dialog.ConfirmationDialog
import input.AmountTextWatcher
import app.format.RoundingUtil
import app.miles.GarudaMilesMember as MilesMember
import app.pointexchange.PointExchangeViewModel
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.show
import app.analytics.showMessage
import app.analytics.showToast

class PointExchangeFragment : BaseFragment2(R.layout.fragment_point_exchange) {

    /**
     * Computed only on first access, so the navigation entry is looked up no earlier than the
     * first view model access.
     */
    private val navEntry = lazy(NavBackStackEntryProvider(this, R.id.catalog_point_exchange_navigation))

    /**
     * ARG_ITEM is required and fails with a null-pointer error if missing, while ARG_MEMBER may be
     * null; both keys are filled by newInstance.
     */
    private val itemViewModelFactory: () -> ViewModelProvider.Factory = {
        ItemViewModelFactory(requireArguments().getParcelable(ARG_ITEM)!!, requireArguments().getParcelable(ARG_MEMBER))
    }

    /**
     * Both the store provider and the default factory provider take the same navEntry, so the view
     * model is not kept in this fragment's own store.
     */
    internal val viewModel: PointExchangeViewModel by createViewModelLazy(
        PointExchangeViewModel::class,
        ViewModelStoreProvider(navEntry, null),
        DefaultFactoryProvider(itemViewModelFactory, navEntry, null)
    )

    private val binding by viewBinding(FragmentPointExchangeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        val appCompatActivity = activity as? AppCompatActivity
        // Falls back to the selected variant's name, then to an empty string, when the item has no
        // name; the same title is reused for itemName and later for the confirmation text.
        val title = viewModel.item.name ?: viewModel.selectedVariant.name.orEmpty()
        binding.toolbar.findViewById<TextView>(R.id.titleToolbar).text = title
        appCompatActivity?.setSupportActionBar(binding.toolbar)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(AppDrawable.ic_left_arrow)
        binding.toolbar.setNavigationOnClickListener { onBackClick(binding) }
        binding.ivItem.loadImage(viewModel.item.images.firstOrNull())

        binding.itemName.text = title
        val textWatcher = AmountTextWatcher(binding.etAmount)
        binding.etAmount.addTextChangedListener(textWatcher)
        val process = viewModel.integrationProcess
        // Recipient and PointExchange collect a phone number; Member and RedemptionCheck show the
        // member card; Unknown only shows a toast with its raw value, and any other process gets
        // neither layout.
        if (process == Item.IntegrationProcess.Recipient || process == Item.IntegrationProcess.PointExchange) {
            binding.lytMember.hide()
            binding.lytRecipientPhone.show()
            (childFragmentManager.findFragmentById(R.id.etRecipientPhone) as PhoneNumberInputFragment).apply {
                // Every number the phone input reports replaces viewModel.phoneNumber, which later
                // feeds the exchange target.
                setPhoneListener { number -> viewModel.phoneNumber.value = number }

                // Runs once the lifecycle is started and returns early when a phone number is
                // already set, so prefilling never overwrites a number the user already picked.
                this@PointExchangeFragment.lifecycleScope.launchWhenStarted e@{
                    if (viewModel.phoneNumber.value != null) return@e

                    // The most recent history entry is prefilled and every entry is offered as a
                    // contact choice; saved settings are only consulted when the history is null
                    // or empty.
                    val history = viewModel.getInputHistory()
                    if (!history.isNullOrEmpty()) {
                        setPhone(phone = history[0].phone)
                        setContactNumbers(list = history.map { it.phone })
                    } else {
                        viewModel.loadSettings()?.phone?.also {
                            // A blank saved phone is ignored, leaving the field empty.
                            if (it.isBlank()) return@also
                            val phone = app.analytics.PhoneRegionHelper.parseCountryCode(requireContext(), it).let { cc -> PhoneNumber(cc, app.analytics.PhoneRegionHelper.parseNationalNumber(it, cc)) }
                            if (phone != null) setPhone(phone)
                            else setPhoneText(it)
                        }
                    }

                }
            }

        } else if (process == Item.IntegrationProcess.Member || process == Item.IntegrationProcess.RedemptionCheck) {
            binding.lytMember.show()
            binding.lytRecipientPhone.hide()
            // Clearing focus first reformats the amount before navigating to member selection or
            // member input.
            binding.switchMemberLayout.setOnClickListener { onMemberClick(binding) }
            viewModel.selectedMemberLive.observe(viewLifecycleOwner) { bindUser(binding = binding, user = it) }
            // exchangeAmountLive only feeds labelAmount, which is separate from the editable
            // amount field.
            viewModel.exchangeAmountLive.observe(viewLifecycleOwner) { bindDouble(binding = binding, value = it) }
        } else if (process is Item.IntegrationProcess.Unknown) {
            showToast(getString(AppString.something_went_wrong) + "\nundefined integrationProcess of " + process.value)
        }
        // btnExchange's enabled state is driven by canSubmitLive, but onConfirmClick still returns
        // silently if any required value is missing.
        binding.btnExchange.setOnClickListener { onConfirmClick(textWatcher, binding, itemName = title, it) }
        // The Enter key clears focus, which routes through onAmountFocusChanged to clamp the typed
        // value.
        binding.etAmount.setOnKeyListener { v, keyCode, event -> onAmountKey(v, keyCode, event) }

        // The item's description wins over the variant's; when both are null or blank the detail
        // button is hidden and no click listener is attached to lytExchangeInfo.
        if ((viewModel.item.description ?: viewModel.selectedVariant.description).isNullOrBlank()) {
            binding.bSeeDetail.hide()
        } else {
            binding.bSeeDetail.show()
            binding.lytExchangeInfo.setOnClickListener { onSeeDetailClick(it) }
        }

        viewModel.state.observe(viewLifecycleOwner) { onPaymentsStateChanged(binding, it) }
        viewModel.inputConstraint.observe(viewLifecycleOwner) { bindAmountField(binding = binding, textWatcher=textWatcher, constraint = it) }
        viewModel.exchangeLive.observe(viewLifecycleOwner) { bindExchange(binding = binding, exchange = it) }
        viewModel.conversionInfoLive.observe(viewLifecycleOwner) { bindConversionInfo(binding = binding, process = process, conversionInfo = it) }
        viewModel.canSubmitLive.observe(viewLifecycleOwner) { bindEnabled(binding = binding, isEnabled = it) }
    }

    /**
     * Idle hides the balance and payment views and shows the progress bar; any other state, null
     * included, hides the progress bar.
     */
    private fun onPaymentsStateChanged(binding: FragmentPointExchangeBinding, state: PointExchangeViewModel.PaymentsState?) {
        if (state is PointExchangeViewModel.PaymentsState.Idle) {
            binding.tvBalanceName.invisible()
            binding.tvBalanceAmount.hide()
            binding.tvBalanceDecrease.invisible()
            binding.ivBrand.invisible()
            binding.bSelectBalance.invisible()

            binding.clBottom.hide()
            binding.tvAwardAdd.hide()
            binding.tvPaymentChoose.hide()
            binding.bSelectBalance.hide()
            binding.tvCurrentPoint.hide()
            binding.progressBar.show()

        } else {
            binding.progressBar.hide()
        }
        when (state) {
            is PointExchangeViewModel.PaymentsState.Loaded -> {
                // With one payment or none the card click is cleared, so callOnClick in
                // onPaymentSelected cannot open the selection sheet.
                if (state.list.size > 1) {
                    binding.balanceCard.setOnClickListener { onSelectPaymentClick() }
                } else {
                    binding.balanceCard.setOnClickListener(null)
                }
                // The observer captures this Loaded state's list, which onPaymentSelected uses to
                // decide whether the select-balance button is shown.
                viewModel.selectedPaymentLive.observe(viewLifecycleOwner) { onPaymentSelected(binding, state.list, it) }
            }

            is PointExchangeViewModel.PaymentsState.NetworkFailed -> {
                showMessage(state.networkFailed)
            }

            else -> {}
        }
    }

    private fun onSelectPaymentClick() {
        navigate(R.id.action_pointExchangeFragment_to_pointExchangeSelectPaymentBottomSheet)
    }

    private fun onPaymentSelected(binding: FragmentPointExchangeBinding, payments : List<Payment2>, selectedPayment : Payment2?) {
        binding.ivBrand.show()
        binding.tvBalanceName.show()
        // With no payment chosen a choose prompt is shown and the card is clicked
        // programmatically, for example opening the selection sheet at once when three payments
        // are loaded.
        if (selectedPayment == null) {
            binding.tvPaymentChoose.show()
            binding.ivBrand.setImageDrawable(ContextCompat.getDrawable(binding.root.context, AppDrawable.ic_24_plus_light_grey))
            binding.tvBalanceName.setText(AppString.label_choose_external_payment)
            binding.balanceCard.callOnClick()
        } else {
            binding.tvPaymentChoose.hide()
            binding.clBottom.show()
            if (payments.size > 1) {
                binding.bSelectBalance.show()
            } else {
                binding.bSelectBalance.hide()
            }
            val isInternal = selectedPayment is Payment2.Internal
            if (isInternal) binding.ivBrand.loadImage((selectedPayment as Payment2.Internal).image)
            else if (selectedPayment is Payment2.External) binding.ivBrand.setImageResource(selectedPayment.iconRes)

            binding.tvBalanceName.text = selectedPayment.name
            // The balance amount appears only for an internal payment whose strValue is non-blank;
            // external payments never show one.
            val showAmount = isInternal && !(selectedPayment as Payment2.Internal).strValue.isNullOrBlank()
            if (showAmount) {
                binding.tvBalanceAmount.show()
                binding.tvBalanceAmount.text = (selectedPayment as Payment2.Internal).strValue
            } else binding.tvBalanceAmount.hide()

            // Only Member and RedemptionCheck show the current point, which is the same view
            // bindUser fills with the member's award miles.
            if (viewModel.integrationProcess == Item.IntegrationProcess.Member || viewModel.integrationProcess == Item.IntegrationProcess.RedemptionCheck) binding.tvCurrentPoint.show()
            else binding.tvCurrentPoint.hide()
        }
    }

    private fun bindAmountField(binding: FragmentPointExchangeBinding, textWatcher: AmountTextWatcher, constraint: PointExchangeViewModel.InputConstraint?) {
        // A null constraint is ignored, leaving the previous watcher callback and text in place.
        constraint ?: return
        val step = constraint.price
        val min = constraint.min
        val max = constraint.max
        textWatcher.setMax(max)
        // Clamps each parsed value before storing it in priceInput, so with min 100 and max 1000 a
        // typed 30 becomes 100 and 2000 becomes 1000, while 275 goes through floorTo with step as
        // the price; a null value leaves priceInput unchanged.
        textWatcher.setOnValueChanged { _, value ->
            value ?: return@setOnValueChanged
            viewModel.priceInput.value = when {
                value < min -> min
                value > max -> max
                else -> RoundingUtil.floorTo(value, step)
            }
        }
        // Each new constraint resets the field to its minimum, discarding whatever was typed
        // before.
        binding.etAmount.setText(PlainNumberFormatter.formatPrice(min))
        binding.etAmount.setOnFocusChangeListener { view, hasFocus ->
            onAmountFocusChanged(
                textWatcher = textWatcher,
                min = min,
                max = max,
                step = step,
                binding = binding,
                view = view,
                hasFocus = hasFocus
            )
        }
    }

    private fun onAmountFocusChanged(
        textWatcher: AmountTextWatcher,
        min: Double,
        max:Double,
        step: Double,
        binding: FragmentPointExchangeBinding,
        view: View,
        hasFocus: Boolean
    ) {
        // Only losing focus is handled; an empty or unparsable field counts as 0.0, which then
        // clamps up to min when min is above zero.
        if (hasFocus) return
        // Keep the typed amount within the limits, otherwise round it down to the step
        val input = textWatcher.value ?: 0.0
        val value = when {
            input < min -> min
            input > max -> max
            else -> RoundingUtil.floorTo(input, step)
        }
        binding.etAmount.setText(PlainNumberFormatter.formatPrice(value))
    }

    private fun bindExchange(binding: FragmentPointExchangeBinding, exchange: PointExchangeViewModel.Exchange?) {
        exchange ?: return
        val price = exchange.price
        val paid = exchange.point
        // The balance decrease is shown only for an internal payment with a positive price, for
        // example a price of 500 shows "-" followed by the formatted 500.
        if (price > 0.0 && exchange.isInternal) {
            binding.tvBalanceDecrease.show()
            binding.tvBalanceDecrease.text = "-${PlainNumberFormatter.formatPrice(price)}"
        } else {
            binding.tvBalanceDecrease.hide()
        }
        // The point gain is shown whenever it is positive, whatever kind of payment is selected.
        if (paid > 0.0) {
            binding.tvAwardAdd.show()
            binding.tvAwardAdd.text = "+${PlainNumberFormatter.formatPrice(paid)}"
        } else {
            binding.tvAwardAdd.hide()
        }
    }

    private fun bindConversionInfo(binding: FragmentPointExchangeBinding, process: Item.IntegrationProcess, conversionInfo: PointExchangeViewModel.ConversionInfo?) {
        conversionInfo ?: return
        // The ratio is shown as usePoint of the balance equals receive points, and usePoint is
        // also the multiple the amount must be.
        val usePoint = PlainNumberFormatter.formatPrice(conversionInfo.ratio.price)
        val receive = PlainNumberFormatter.formatPrice(conversionInfo.ratio.point)
        val minimum = PlainNumberFormatter.formatPrice(conversionInfo.minimumPrice)

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("◦ ")
        spannableStringBuilder.append(getString(AppString.error_minimum_to_be_converted_value) + " $minimum")
        // point rate
        spannableStringBuilder.append("\n◦ ")
        spannableStringBuilder.append("$usePoint ${conversionInfo.balanceName} = $receive ${conversionInfo.pointName}")
        spannableStringBuilder.append("\n◦ ")
        spannableStringBuilder.append(String.format(getString(AppString.info_amount_must_be_multiple_of_x), usePoint))
        // Only Recipient items get the extra line about when the points will be received.
        if (process == Item.IntegrationProcess.Recipient) {
            spannableStringBuilder.append("\n◦ ")
            spannableStringBuilder.append(getString(AppString.info_point_will_be_recieved_2x24))
        }

        // SpannedString turns the builder into an immutable text before it is set.
        binding.tvExchangeInfo.text = SpannedString(spannableStringBuilder)
    }

    private fun bindEnabled(binding: FragmentPointExchangeBinding, isEnabled: Boolean?) {
        isEnabled ?: return
        binding.btnExchange.isEnabled = isEnabled
    }

    private fun bindUser(binding: FragmentPointExchangeBinding, user: MilesMember?) {
        user ?: return
        binding.labelPhone.text = user.fullName
        // The member number is shown after a fixed "GA ID. " prefix.
        binding.labelTotalMiles.text = "GA ID. " + user.number
        binding.tvCurrentPoint.text = PlainNumberFormatter.formatPrice(user.awardMiles)
    }

    private fun bindDouble(binding: FragmentPointExchangeBinding, value: Double?) {
        value ?: return
        binding.labelAmount.text = PlainNumberFormatter.formatPrice(value)
    }

    /**
     * Returns silently unless the exchange, the typed amount, the payment, the target identifier
     * and the card detail are all present.
     */
    private fun onConfirmClick(textWatcher: AmountTextWatcher, binding: FragmentPointExchangeBinding, itemName: String, view:View) {
        val exchange = viewModel.exchangeLive.value ?: return
        val price = textWatcher.value ?: return
        val payment = viewModel.selectedPaymentLive.value ?: return
        val exchangeTarget = viewModel.getIdentifier() ?: return
        val cardDetail = viewModel.cardDetail.value ?: return
        ConfirmationDialog.create {
            setTitle(getString(AppString.confirmation))
            // When the typed amount differs from the amount the exchange was computed for, for
            // example 275 typed against an exchange of 250, the dialog shows the updated amount,
            // rate, points, item name and target; otherwise it shows only the target.
            setContent(if (price != exchange.price) String.format(getString(AppString.dialog_confirmation_exchange_updated_new), PlainNumberFormatter.formatPrice(exchange.price), PlainNumberFormatter.formatPrice(exchange.ratio.price), PlainNumberFormatter.formatPrice(exchange.point), itemName, exchangeTarget)
            else  String.format(getString(AppString.dialog_confirmation_exchange), exchangeTarget))
            setPositiveText(getString(AppString.btn_yes_exchange))
            setNegativeText(getString(AppString.cancel))
            setPositiveAction(PaymentAction(payment, cardDetail, fragment = this@PointExchangeFragment))
        }.apply {
            // The dialog cannot be dismissed by back or outside taps, so the user must pick yes or
            // cancel; the positive action receives the selected payment and card detail.
            isCancelable = false
            show(this@PointExchangeFragment.childFragmentManager, "confirmation")
        }
        // Focus is cleared only after price was read, so the comparison above uses the amount as
        // typed, before clamping.
        binding.etAmount.clearFocus()
    }

    private fun onBackClick(binding: FragmentPointExchangeBinding) {
        // Clearing focus before leaving makes the typed amount clamp and reformat first.
        binding.etAmount.clearFocus()
        activity?.onBackPressed()
    }

    private fun onMemberClick(binding: FragmentPointExchangeBinding) {
        binding.etAmount.clearFocus()
        // More than one member opens the selection dialog; a null list or at most one member opens
        // member input instead.
        if ((viewModel.members.value?.size ?: 0) > 1) navigate(R.id.action_pointExchangeFragment_to_selectMemberDialog)
        else navigate(R.id.action_pointExchangeFragment_to_pointExchangeMemberInput)
    }

    private fun onAmountKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events are acted on, and false is always returned so the field's default
        // key handling still runs.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard()
            v.clearFocus()
        }
        return false
    }

    private fun onSeeDetailClick(view: View) {
        navigate(R.id.action_pointExchangeFragment_to_pointExchangeDescriptionBottomSheet)
    }

    companion object {

        private const val ARG_ITEM = "arg-item"
        private const val ARG_MEMBER = "arg-member"

        /**
         * Returns the argument bundle rather than a fragment; the item is required by the view
         * model factory, while the member defaults to null.
         */
        fun newInstance(item: Item, member: MilesMember? = null) : Bundle = bundleOf(ARG_ITEM to  item, ARG_MEMBER to member)

    }
}
