/*
 * Shows a bottom sheet that lists the fees for a point exchange, collects answers to custom fields
 * and submits the exchange. Fee, card and custom field state come from a view model obtained
 * through the back stack entry of the point exchange navigation graph. The sheet renders that
 * state and writes field answers back into the same model. On submit, the exchange result and
 * payment type decide the next screen: a purchase success activity, a transaction detail, a QR
 * dialog, a web payment page whose result comes back here, or a success fragment.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.TextFormatter
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.invisible
import app.analytics.showError
import app.analytics.showToast
import app.analytics.show as visible
import app.binding.RowItemPairTextBinding
import app.binding2.PointExchangeFeeSheetBinding
import app.pointexchange.PointExchangeViewModel
import app.pointexchange.PointExchangeViewModel.FeeState
import app.pointexchange.PointExchangeViewModel.DisplayInfo as ViewPresentState
import app.qris.QrPaymentDialog
import app.wallet.api.Resource
import app.widget.TextInputView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.ui.category.pointExchange.sucess.PointExchangeSuccessFragment
import com.eldarel.catalog.ui.payment.WebPaymentActivity
import com.eldarel.catalog.ui.success.PurchaseSuccessActivity
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R as CatalogR
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.navigateTo
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.view.viewBinding
import promo.model.CustomField
import ui.LoadingDialog

class PointExchangeFeeBottomSheet : BottomSheetDialogFragment() {
    /**
     * The back stack entry is looked up lazily, only when the view model is first read, and the
     * same lazy entry feeds both the store provider and the default factory.
     */
    private val viewModel: PointExchangeViewModel by run {
        val backStackEntry = lazy(BackStackEntryProvider(this, CatalogR.id.catalog_point_exchange_navigation))
        createViewModelLazy(
            PointExchangeViewModel::class,
            ViewModelStoreProvider(backStackEntry, null),
            DefaultFactoryLazy(null, backStackEntry, null)
        )
    }

    private val binding by viewBinding(PointExchangeFeeSheetBinding::bind)

    /**
     * Created on first use in onSubmitClicked, so the fragment must have a context by then; after
     * that the same dialog is shown and hidden for every loading state.
     */
    val loader by lazy { LoadingDialog().create(requireContext()) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 321 is the request code used when the web payment page is launched in onSubmitClicked.
        // The host finishes with OK and passes on the returned redirect flag, which is null when
        // no data came back. If an order number was returned, its transaction detail also opens.
        if (requestCode == 321) {
            val redirectToWallet = data?.getBooleanExtra("redirect_wallet", false)
            val result = Intent()
            result.putExtra(RESULT_REDIRECT_WALLET, redirectToWallet)
            activity?.setResult(Activity.RESULT_OK, result)
            activity?.finish()

            data?.getStringExtra("order_no")?.let { orderNo ->
                startActivity(TrxDetailActivity.newIntentWithOrderNumber(requireContext(), orderNo))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PointExchangeFeeSheetBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        // Expand the sheet once its container has been laid out
        if (dialog != null) view?.post {
            val view = view?.parent as? View ?: return@post
            val sheetBehavior = (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
            lifecycleScope.launchWhenResumed {
                sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeIcon.setOnClickListener(::onBackClicked)
        binding.payButton.setOnClickListener(::onSubmitClicked)
        // Each observer redraws from the latest value, so renderState and renderCustomFields can
        // run many times during the view's life.
        viewModel.displayInfo.observe(viewLifecycleOwner, ::renderState)
        viewModel.cardDetail.observe(viewLifecycleOwner, ::onCardSelected)
        viewModel.customFields.observe(viewLifecycleOwner, ::renderCustomFields)
    }

    fun navigate(destinationId: Int, bundle: Bundle?) {
        findNavController().navigateTo(destinationId, bundle)
    }

    private fun renderCustomFields(customFields: List<CustomField>?) {
        // A null or empty list clears any earlier inputs and hides the container.
        if (customFields.isNullOrEmpty()) {
            binding.customFieldsLayout.removeAllViews()
            binding.customFieldsLayout.hide()
            return

        }

        // Every emission rebuilds all inputs from scratch, and typed answers survive because each
        // new view is filled from customField.value.
        binding.customFieldsLayout.removeAllViews()
        binding.customFieldsLayout.visible()
        customFields.forEach { customField ->
            binding.customFieldsLayout.addView(
                createCustomFieldView(
                    customField,
                    object : TextInputView.OnChangeListener {
                        override fun onChanged(view: TextInputView, text: String?) {
                            // Each change trims the text, stores it in the field object and in the
                            // view model, then validates it. A blank answer shows no error, but a
                            // non-blank one shorter than six characters does. So "abc" is flagged,
                            // while "abcdef" and "" are not.
                            val value = text?.trim()?.toString() ?: ""
                            customField.value = value
                            viewModel.updateCustomField(customField.key, value)
                            val errorText = if (value.isNotBlank() && value.length < 6) {
                                getString(
                                    R.string.label_must_consist_character, 6
                                )
                            } else null
                            view.setError(errorText)
                        }
                    })
            )
        }
    }

    private fun createCustomFieldView(customField: CustomField, listener: TextInputView.OnChangeListener): TextInputView {
        val inputView = TextInputView(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A 16 dp top margin separates stacked inputs. The title comes from the field key, and the
        // limit of six matches the length check in renderCustomFields.
        layoutParams.setMargins(0, 16.dpToPxInt(), 0, 0)
        inputView.layoutParams = layoutParams
        inputView.setTitle(TextFormatter.formatLabel(customField.key, true, 0))
        inputView.setContent(customField.value)
        val hint = inputView.resources.getString(
            R.string.hint_type_your_answer
        )
        inputView.setHint(hint)
        inputView.setMaxLength(6)
        inputView.onChangeListener = listener
        return inputView
    }

    private fun onCardSelected(detail: CardDetail?) {
        // A null card detail is ignored; any other value is applied to the view model.
        detail?.let(viewModel::applyCardDetail)
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onSubmitClicked(view: View) {
        // Without a selected payment the click does nothing. doExchange calls back with each
        // Resource state, so this lambda runs for loading as well as for the final success or
        // error.
        val payment = viewModel.selectedPaymentLive.value ?: return
        viewModel.doExchange {
            // Any exception from showing or hiding the loader is printed and swallowed, so the
            // result handling below still runs.
            try {
                if (it is Resource.Loading) {
                    loader?.show()
                } else {
                    loader?.hide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (it is Resource.Success) {
                val trxResponse = it.data
                val type = trxResponse.payments?.firstOrNull()?.paymentType
                (activity?.application as TadaApp).securePrefs.edit {
                    putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true)
                }
                // Bank transfer opens the purchase success screen with the selected card's
                // merchant currency and decimals, then finishes the host with OK.
                if (type == "manual_bank_transfer") {
                    val vp = viewModel.pointsRepository.cardDetail.value
                    val bank = vp?.merchant
                    val bundle = PurchaseSuccessActivity.createArgs(
                        trxResponse, 0.0, bank?.currency, bank?.decimals
                    )
                    val intent = Intent(requireActivity(), PurchaseSuccessActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)

                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else if (type == "manual_cod") {
                    // Cash on delivery shows the transaction detail only when an order number
                    // exists, but finishes the host either way.
                    trxResponse.orderNumber?.let { orderId: String ->
                        startActivity(
                            TrxDetailActivity.newIntentWithOrderNumber(
                                requireContext(), orderId
                            )
                        )
                    }

                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else {
                    val metaData = trxResponse.tokenPayment
                    // QRIS is picked by the payment method prefix, for example "qris_dynamic", and
                    // the dialog receives FinishHostActivity and DismissDialogAction as its
                    // callbacks.
                    val isQris = payment.paymentMethod?.startsWith("qris") == true
                    if (isQris) {
                        QrPaymentDialog.newInstance(
                            trxResponse, FinishHostActivity(this@PointExchangeFeeBottomSheet), DismissDialogAction
                        ).show(requireActivity().supportFragmentManager, "qris_fragment")
                    } else if (payment.isStripeCreditCard) {
                        // A Stripe credit card stops here with a generic error toast, and the
                        // sheet closes.
                        showToast(R.string.something_went_wrong)
                        return@doExchange dismiss()
                    } else if (metaData != null && payment is Payment2.External) {
                        val paymentUrl = metaData.redirectUrl
                        // A blank redirect URL leaves the sheet open with nothing launched.
                        // Otherwise the tag is appended as a fragment: gopay always uses "gopay"
                        // and other methods use the payment's tags. A redirect URL U with tags
                        // "abc" becomes "U#abc", and blank tags leave U unchanged.
                        if (!paymentUrl.isNullOrBlank()) {
                            val tag = if (payment.paymentMethod == "gopay") "gopay"
                            else payment.tags
                            val escape = if (tag.isNullOrBlank()) "" else "#$tag"
                            val newUrl = metaData.redirectUrl + escape
                            val intent =
                                WebPaymentActivity.createIntent(
                                    requireContext(), newUrl, null, trxResponse.totalAmount, false, trxResponse.orderNumber ?: ""
                                )
                            intent.data = Uri.parse(newUrl)
                            // The page's result comes back to onActivityResult under request code
                            // 321.
                            startActivityForResult(intent, 321)
                        }
                    } else {
                        // Any other payment opens the success fragment with the response and
                        // payment, then the sheet closes.
                        val arg = PointExchangeSuccessFragment.create(
                            trxResponse,
                            payment
                        )
                        navigate(CatalogR.id.action_pointExchangeFeeBottomSheet_to_pointExchangeSuccessFragment, arg)
                        dismiss()
                    }
                }
            } else if (it is Resource.Error) {
                // A failed exchange reports the error and closes the sheet.
                showError(it)
                dismiss()
            }
        }
    }

    private fun renderState(displayInfo: ViewPresentState) {
        // The state is checked twice: the first pass only toggles the progress bar, and the second
        // decides the content. Loading hides the content in both passes, Fees fills the list and
        // total and shows the content, and Error reports the problem and closes the sheet. Any
        // other value, null included, keeps the content hidden.
        val feeDisplay = displayInfo.feeDisplay
        when (feeDisplay) {
            is FeeState.Loading -> {
                binding.contentGroup.invisible()
                binding.progressBar.show()
            }
            else -> {
                binding.progressBar.hide()
            }
        }
        when (feeDisplay) {
            is FeeState.Fees -> {
                val fees = feeDisplay.list

                // Every Fees update sets a new adapter instead of updating the old one.
                binding.feeList.adapter = PairAdapter(fees.toList())

                binding.totalAmountText.setText(feeDisplay.totalAmount)

                binding.contentGroup.visible()
            }
            is FeeState.Error -> {
                showError(feeDisplay.networkState)
                dismiss()
            }
            else -> {
                binding.contentGroup.invisible()
            }
        }

        // Paying is allowed only once fees are present, not loading, and the view model reports
        // the custom fields as filled. For example, Fees with customFieldFilled false keeps the
        // button disabled.
        binding.payButton.isEnabled = feeDisplay != null && feeDisplay !is FeeState.Loading && displayInfo.customFieldFilled
    }

    companion object {
        /**
         * The extra key under which the wallet redirect flag is returned to the host activity.
         */
        private const val RESULT_REDIRECT_WALLET = "result_redirect_wallet"
    }

    /**
     * Binds each pair to a row, with first going into name and second into price. Recycled rows
     * are rebound, and the item id is the pair's hash, so equal pairs share an id.
     */
    private class PairAdapter(private val items: List<Pair<String, String>>) : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = items[position].hashCode().toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = items[position]
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(
                R.layout.row_item_pair_text, parent, false
            )
            val binding = RowItemPairTextBinding.bind(view)
            binding.name.setText(item.first)
            binding.price.setText(item.second)

            return view
        }
    }
}
