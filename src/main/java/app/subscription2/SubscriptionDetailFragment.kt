/*
 * Shows one card subscription in a bottom sheet and offers cancel, renew and change-payment
 * actions on it. `newInstance` packs the subscription, program name and program id into the
 * arguments, and the nested view model reads them back once in its constructor. Every `cardDetail`
 * emission rebinds the sheet and rewires the three buttons. Each action observes a `LiveData` from
 * the view model and shows the shared loader while a Loading resource is current. Cancel and
 * change-payment close the sheet through `finish()`, while renew launches a payment activity with
 * request code 1 whose OK result closes it in `onActivityResult`.
 */
package app.subscription2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ViewTarget
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.RequestSubscriptionChangePayment
import com.eldarel.common.model.network.request.SubscriptionCancelRequest
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.ResponseSubscriptionChangePayment
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.subscription.LayoutSubscriptionPrice
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.StripeToken
import com.eldarel.wallet.datasource.model.SubscriptionPaymentInfo
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel.ChangePayment
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel.PaymentState
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel.Renew
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel.RenewState
import com.xendit.Models.Token
import app.analytics.AnalyticsTracker
import app.analytics.DateUtils
import utils.SubscriptionMapper
import app.analytics.TransactionUtils
import app.analytics.createViewModel
import app.analytics.handleResource
import app.analytics.hide
import app.analytics.show
import app.analytics.showSnackbar
import app.analytics.showToast
import app.binding.BottomSheetSubscriptionBinding
import app.card.CardPaymentFragment
import app.dialog.EmailDialog
import app.dialog.TwoButtonDialog
import app.format.NumberFormatter
import app.wallet.api.Resource
import app.wallet.profile.EditProfileViewModel
import app.attachment.SubscriptionRepo
import app.attachment.injectCardDetailLiveData
import app.bundle.AppModules
import app.livedata.ApiCall
import eq.DateConverter
import ui.LoadingDialog
import wallet.success.SuccessAddCardFragment
import com.eldarel.wallet.utils.view.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import okhttp3.ResponseBody
import java.util.Calendar

/**
 * Bottom sheet for a single subscription; it must be created through `newInstance`, because the
 * view model requires arguments under the keys written there.
 */
class SubscriptionDetailFragment : BottomSheetDialogFragment() {

    /**
     * Called just before the sheet dismisses itself after a cancellation, a payment-method change
     * or a successful renewal.
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    private val binding: BottomSheetSubscriptionBinding by viewBinding(BottomSheetSubscriptionBinding::bind)
    private var dismissListener: OnDismissListener? = null
    /**
     * Set in `onStart` and only read by `adjustSheetHeight`; it stays null if the parent layout
     * params carry no behavior.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The material `design_bottom_sheet` container of the dialog, looked up in `onStart` so its
     * height can be forced to `MATCH_PARENT`.
     */
    private var bottomSheetView: View? = null
    /**
     * One loading dialog shared by every action flow: each observer shows it on Loading and closes
     * it on any other state. It is created on first use with `requireContext()`, so first access
     * must happen while the fragment is attached.
     */
    private val loader: AlertDialog by lazy { LoadingDialog().create(requireContext())!! }
    /**
     * Built lazily from `requireArguments()`, which throws when the fragment has no arguments.
     */
    private val viewModel: CardSubscriptionViewModel by lazy {
        createViewModel(CardSubscriptionViewModel(requireArguments()))
    }
    /**
     * Used only by `updateProfile` to save an email entered during renewal.
     */
    private val profileViewModel: EditProfileViewModel by lazy(ViewModelInitializer(this, null, null))

    companion object {
        // The three keys written here are the exact keys read in `CardSubscriptionViewModel`'s
        // init block; renaming one side alone leaves that field null. The listener is stored on
        // the instance, not in the bundle.
        fun newInstance(card: CardDetail, dismissListener: OnDismissListener?): SubscriptionDetailFragment {
            val params = bundleOf(
                    "arg_cardSubscription" to card.cardSubscription,
                    "arg_program_name" to card.cardName,
                    "arg_programId" to card.programId
            )
            return SubscriptionDetailFragment().apply {
                arguments = params
                this.dismissListener = dismissListener
            }
        }
    }

    /**
     * Does nothing when the program id is null. Each call observes a newly built payment-state
     * `LiveData`, so repeated taps add separate observers. A SUCCESS state must carry both
     * `apiKey` and `payment`, because both are force-unwrapped before the fee step.
     */
    private fun startChangePayment(detail: CardDetail) {
        viewModel.programId?.let { programId ->
            AnalyticsTracker.instance.logEvent("subscription_change_payment", buildAnalyticsBundle(detail))

            viewModel.getPaymentState(requireContext(), programId).observe(viewLifecycleOwner) {
                if (it.state == PaymentState.LOADING) {
                    loader.show()
                } else {
                    loader.dismiss()
                }
                if (it.state == PaymentState.SUCCESS) {
                    processRenewPayment(detail, it.apiKey!!, it.payment!!)
                } else if (it.state == PaymentState.FAILED) {
                    showToast(R.string.message_error_payment_key_failed)
                }
            }
        }
    }

    /**
     * Saves the trimmed email on the profile. On success it re-enters `observeRenew`, which reads
     * `renewState` again and so fetches the config anew instead of reusing the earlier
     * REQUEST_EMAIL result.
     */
    private fun updateProfile(detail: CardDetail, email: String) {
        val normalizedEmail = email.trim()
        profileViewModel.updateProfile(email = normalizedEmail)
                .observe(viewLifecycleOwner, Observer { resource ->
                    if (resource is Resource.Loading) {
                        loader.show()
                    } else {
                        loader.dismiss()
                    }
                    if (resource is Resource.Success) {
                        showSnackbar(R.string.message_profile_updated)
                        observeRenew(detail)
                    }
                    // Passed every state, including Loading and Success, so shared handling also
                    // sees the success case.
                    handleResource(resource)
                })
    }

    /**
     * Skips everything when detached. The card number, force-unwrapped and throwing when absent,
     * is the only field of the cancel request.
     */
    private fun cancelSubscription(detail: CardDetail) {
        if (activity == null) return
        AnalyticsTracker.instance.logEvent("subscription_cancel", buildAnalyticsBundle(detail))
        val mobile = detail.card.cardNo!!
        val cancellation = viewModel.requestCancellation(mobile)
        cancellation.observe(viewLifecycleOwner, Observer { resource ->
            if (resource is Resource.Loading) {
                loader.show()
            } else {
                loader.dismiss()
            }
            if (resource is Resource.Success) {
                // With an activity present, the sheet stays open behind the success dialog until
                // that dialog's callback calls `finish()`; otherwise it finishes at once.
                val home = this@SubscriptionDetailFragment.activity
                if (home != null) {
                    SuccessAddCardFragment.newInstance(
                            { finish() },
                            getString(R.string.label_cancel_subscription),
                            getString(R.string.label_cancel_subscription_miss_you)
                    )
                            .show(childFragmentManager, "successDialog")
                } else {
                    finish()
                }
            } else {
                // Errors are shown as a toast with the server message, or the generic text when
                // the response or its message is null.
                handleResource(resource, onError = { response ->
                    showMessage(response?.message ?: getString(R.string.something_went_wrong))
                })
            }
        })
    }

    /**
     * Sends the chosen card token as the new payment method. The `isExpired` argument is forwarded
     * as the request's `saveCard` flag, and both card callbacks pass their save-card or
     * subscription-payment boolean into it. The sheet closes only on Success.
     */
    private fun changePaymentMethod(
            apiKey: String?,
            value: JsonElement?,
            channel: String,
            number: String,
            isExpired: Boolean
    ) {
        val changePayment = viewModel.requestChangePayment(apiKey, value, channel, number, isExpired)
        changePayment.observe(viewLifecycleOwner, Observer { resource ->
            if (resource is Resource.Loading) {
                loader.show()
            } else {
                loader.dismiss()
            }
            if (resource is Resource.Success) {
                finish()
            } else {
                handleResource(resource, onError = { response ->
                    showSnackbar(response?.message ?: getString(R.string.something_went_wrong))
                })
            }
        })
    }

    /**
     * Merges the card-detail analytics fields with the subscription fields when a subscription is
     * present. `putAll` overwrites any duplicate key, so subscription values win over card values.
     */
    private fun buildAnalyticsBundle(detail: CardDetail): Bundle {
        val bundle = Bundle()
        val instance = AnalyticsTracker.BundleFactory
        bundle.putAll(instance.cardDetailBundle(detail))
        val cardSubscription = viewModel.cardSubscription
        if (cardSubscription != null) {
            bundle.putAll(instance.subscriptionBundle(cardSubscription))
        }
        return bundle
    }

    /**
     * Request code 1 is the code `observeRenew` uses to start the payment activity; only an OK
     * result from it closes the sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            dismissListener?.onDismiss()
            dismiss()
        }
    }

    /**
     * The listener runs before `dismiss()`, so it fires while the fragment is still attached.
     */
    private fun finish() {
        dismissListener?.onDismiss()
        dismiss()
    }

    /**
     * Inflates through a clone of the inflater wrapped in `AppTheme`, so the layout resolves that
     * theme's attributes whatever theme the dialog window uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val clonedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        return clonedInflater.inflate(R.layout.bottom_sheet_subscription, container, false)
    }

    /**
     * A null detail is ignored. Each non-null emission rebinds the views and replaces all three
     * click listeners, so each button acts on the most recent detail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        viewModel.cardDetail.observe(viewLifecycleOwner, Observer { detail ->
            if (detail == null) return@Observer
            bindSubscriptionDetails(detail)

            AnalyticsTracker.instance.trackScreen(viewName = "Subscription", bundle = buildAnalyticsBundle(detail))

            binding.btnCancel.setOnClickListener { showCancelDialog(detail) }

            binding.btnRenew.setOnClickListener { observeRenew(detail) }

            binding.bChangePayment.setOnClickListener { startChangePayment(detail) }
        })
    }

    /**
     * Returns null without touching the views when the arguments held no subscription. Otherwise
     * it fills every row and then decides button visibility from the active flag, auto-renew,
     * payment type, cancellability and days to billing.
     */
    private fun bindSubscriptionDetails(detail: CardDetail): Unit? {
        val binding = binding

        // From here on the subscription is non-null for the whole method.
        val cardSubscription = viewModel.cardSubscription ?: return null
        val subscriptionProgram = cardSubscription.program
        val isActive = cardSubscription.active
        setActiveState(isActive)
        setPlanName(viewModel.programName)
        setPrice(subscriptionProgram?.realPrice, subscriptionProgram?.price?.let { app.analytics.PlainNumberFormatter.formatPrice(it) },
                subscriptionProgram?.profit)
        loadIcon(subscriptionProgram?.iconUrl)
        setDescription(subscriptionProgram?.description)
        setBillingDate(DateUtils.formatDate(cardSubscription.billingDate))

        // A missing program or missing flag counts as cancellable, which hides Renew and Change
        // payment below.
        val isCancellable = subscriptionProgram?.cancellable ?: true
        val payment = cardSubscription.payment
        var autoRenewEnabled = false
        var isCreditCardPayment = false
        var methodName: String? = null
        if (payment != null) {
            autoRenewEnabled = payment.autoRenew ?: false
            // Case-insensitive, so "CREDIT_CARD" also matches.
            isCreditCardPayment = payment.paymentType.equals("credit_card", true)
            val expired = "expired".equals(cardSubscription.status, true)
            val response = payment.response
            val canUseLabel = !response?.label.isNullOrBlank()

            // A non-blank response label wins. Otherwise the payment type is resolved, and a
            // result of "cash" in any case becomes null, so the merchant name is used further
            // down.
            methodName = if (canUseLabel) {
                response?.label
            } else {
                val type = payment.paymentType ?: ""
                val resolved = TransactionUtils.resolveSubscriptionType(type)
                if (resolved.equals("cash", true)) null else resolved
            }

            // Without auto-renew, credit-card or expired subscriptions show the "sad to see you
            // go" panel. This can reveal it even for an active plan, after `setActiveState` hid
            // it.
            if (!autoRenewEnabled) {
                if (isCreditCardPayment || expired) {
                    binding.statusLayout?.let {
                        it.show()
                        it.setTitle(R.string.label_sad_to_see_you_go)
                        it.setDescription(R.string.label_subscription_promote_renew)
                    }
                }
                // The billing-date row is rewritten as "ends on" with the parsed date. A missing
                // or unparseable date hides the row instead.
                binding.tvBillingDate?.let { textView ->
                    val billingDate = DateConverter.parseDate(cardSubscription.billingDate ?: "")
                    if (billingDate != null) {
                        textView.show()
                        val formatted = DateUtils.formatDateValue(billingDate.toEpochMilli().toDouble())
                        textView.setTitle(textView.resources.getString(R.string.label_ends_on))
                        textView.setContent(formatted)
                    } else
                        textView.hide()
                }
            }
        }

        // The merchant name is the last fallback; it applies when there is no payment or the
        // method resolved to cash.
        if (methodName == null) {
            methodName = detail.merchant?.name
        }
        setPaymentMethod(methodName)

        // Used only by the Renew rule, where it is compared against 7.
        val billingDate = DateUtils.parseDays(cardSubscription.billingDate)

        // Cancel needs an active, auto-renewing plan. In the Renew rule below, `&&` binds tighter
        // than `||`, so any cancellable program hides Renew. For example, an inactive,
        // non-cancellable plan shows Renew, and an active non-card plan with 10 days left hides
        // it.
        binding.btnCancel.isVisible = autoRenewEnabled && isActive

        // Renew stays hidden for active plans that renew automatically or have more than a week left
        binding.btnRenew?.isVisible = !(isActive && (autoRenewEnabled || (!isCreditCardPayment && billingDate >
                7L)) || isCancellable)

        // Runs after `setPaymentMethod`, which also toggles this button, so this line decides its
        // final visibility.
        binding.bChangePayment?.isVisible = autoRenewEnabled && isCreditCardPayment && isActive && !isCancellable

        return Unit
    }

    /**
     * `renewState` builds a new `LiveData` on each read, so each call fetches the config again and
     * adds one observer. With no email the user is asked for one, and submitting it continues
     * through `updateProfile`. With an email a customer form is built, preferring the loyalty
     * customer's phone and name over the user's.
     */
    private fun observeRenew(detail: CardDetail) {
        viewModel.renewState.observe(viewLifecycleOwner, Observer { renew ->
            if (renew.state == RenewState.REQUEST_EMAIL) {
                if (activity != null) {
                    EmailDialog(requireActivity(), object : EmailDialog.Listener {
                        override fun onSubmit(email: String) {
                            updateProfile(detail, email)
                        }

                        override fun onCancel() {}
                    }).show()
                }
            } else if (renew.state == RenewState.ALLOW) {
                val user = renew.user ?: return@Observer
                val email = user.email
                val phone = detail.loyalty?.customer?.phone ?: user.phone
                val name = detail.loyalty?.customer?.name ?: user.name

                AnalyticsTracker.instance.logEvent("subscription_renew", buildAnalyticsBundle(detail))
                val form = CustomerFormRequest(name, email, phone)

                // The renewal needs both a mappable program and a program id. If either is
                // missing, only a toast is shown.
                val subscriptionProgram = detail.cardSubscription?.program?.let {
                    SubscriptionMapper.toProgram(it)  }
                val bankName = detail.merchant?.name
                val programId = viewModel.programId
                if (subscriptionProgram != null && programId != null) {
                    // Request code 1 is matched in `onActivityResult`. The merchant's bank name
                    // and its name go in that order as the last two arguments, and the card number
                    // is force-unwrapped.
                    startActivityForResult(
                            SubscriptionPaymentActivity.createIntent(
                                    requireActivity(),
                                    subscriptionProgram,
                                    programId,
                                    viewModel.programName,
                                    "subscriptionRenewal",
                                    "own_card",
                                    form,
                                    detail.card.cardNo!!,
                                    detail.merchant?.bankName,
                                    bankName
                            ), 1)
                } else {
                    showToast(R.string.something_went_wrong)
                }
            }
        })

    }


    /**
     * Forces the sheet container to full height. After 200 ms the peek height is set to the
     * fragment view's measured height, so the sheet opens showing the whole content. If the view
     * is gone by then, the `let` skips the update.
     */
    private fun adjustSheetHeight() {
        bottomSheetView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        Handler().postDelayed({
                                  view?.let {
                                      bottomSheetBehavior?.peekHeight = it.measuredHeight
                                  }
                              },200)
    }

    /**
     * The dialog exists by `onStart`, so its material sheet container can be found and stretched
     * here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { bottomDialog ->
            bottomSheetView = bottomDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Posting waits until the view is attached; its parent's `CoordinatorLayout` params hold
        // the sheet behavior. The casts throw if the parent is not in a `CoordinatorLayout`.
        view?.let { view ->
            view.post {
                val parent = view.parent as View
                val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
                bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>?
                adjustSheetHeight()
            }
        }
    }

    /**
     * Clears the container's background so only the fragment layout's own background is drawn.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * `isEmpty` treats null and "" alike, and both hide the row; this makes the `!!` in the else
     * branch hold.
     */
    private fun setBillingDate(label: String?) {
        binding.apply {
            if (TextUtils.isEmpty(label)) {
                tvBillingDate.hide()
            } else {
                tvBillingDate.show()
                tvBillingDate.setContent(label!!)
            }
        }
    }

    /**
     * The request is tied to this fragment's lifecycle through `Glide.with(this)`. The placeholder
     * fills the icon until the image loads.
     */
    private fun loadIcon(url: String?): ViewTarget<ImageView, Drawable> {
        return Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.no_image_default)
                .into(binding.ivIcon)
    }

    /**
     * A null or blank method hides both the text and the change-payment button;
     * `bindSubscriptionDetails` sets that button's visibility again afterwards.
     */
    private fun setPaymentMethod(method: String?) {
        binding.apply {
            if (method == null || method.isBlank()) {
                tvPayment.hide()
                bChangePayment.hide()
            } else {
                tvPayment.show()
                bChangePayment.show()
                tvPayment.setContent(method)
            }
        }
    }

    /**
     * The price arrives already formatted by the caller, while real price and profit are passed
     * through unchanged.
     */
    private fun setPrice(realPrice: String?, price: String?, profit: String?): LayoutSubscriptionPrice {
        return binding.layoutPrice.apply {
            setRealPrice(realPrice)
            setPrice(price)
            setProfit(profit)
        }
    }

    private fun setPlanName(planName: String?) {
        binding.tvPlanName.text = planName
    }

    /**
     * Returns null and changes nothing while detached. An active plan titles the date row "next
     * billing date", an inactive one "last billing date", and the status panel shows only for
     * inactive plans.
     */
    private fun setActiveState(isActive: Boolean): Unit? {
        val binding = binding
        val context = context ?: return null
        binding.subscriptionStatus.setActive(isActive)
        val title = if (isActive) {
            context.resources.getString(R.string.label_next_billing_date)
        } else {
            context.resources.getString(R.string.label_last_billing_date)
        }
        binding.tvBillingDate.setTitle(title)
        binding.statusLayout.isVisible = !isActive
        return Unit
    }

    /**
     * A blank description hides both the label and the web view. Otherwise the text, with links
     * rewritten, is wrapped in an HTML page using the bundled asset font and loaded. The return
     * value, `Unit` or the label's visibility int, is not used by the caller.
     */
    private fun setDescription(description: String?): Any {
        val binding = binding
        return if (description == null || description.isBlank()) {
            binding.lbDescription.hide()
            binding.wvDescription.hide()
            Unit
        } else {
            val webView = binding.wvDescription
            webView?.apply {
            val mimeType = "text/html"
            val encoding = "UTF-8"
            // The `img` rule caps images at the view width and keeps their aspect ratio.
            val htmlText = """<!DOCTYPE html>
<html>
  <head>
    <title></title>
    <style>
@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{
        max-width: 100%;height:auto;overflow:hidden;
      }
    </style>
  </head>
  <body><div class='wrapper'>${NumberFormatter.rewriteHrefs(description)}</div></body>
</html>"""
            // A null base URL and null history URL, so the page loads with no base URL.
            loadDataWithBaseURL(null, htmlText, mimeType, encoding, null)
                settings.apply {
                    allowFileAccess = true
                    scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY }
                // Every link the page tries to open is handed to an `ACTION_VIEW` intent.
                // Returning true keeps the WebView showing the description either way.
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String
                    ): Boolean {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this link; stay on the description.
                        }
                        return true
                    }
                }

                // Shown only after content, settings and client are set.
                show()
            }

            binding.lbDescription.visibility
        }
    }

    /**
     * Does nothing when the arguments held no subscription. For auto-renewing plans the message
     * names the day before the billing date: `add(-1)` on day 10 gives day 9, and on day 1 it
     * rolls back to the previous month's last day.
     */
    private fun showCancelDialog(detail: CardDetail) {
        val subscription = viewModel.cardSubscription ?: return
        val title = resources.getString(R.string.label_are_you_sure)
        var message = resources.getString(R.string.label_cancel_subscription_desc)

        if (subscription.payment?.autoRenew == true) {
            val utils = DateUtils
            val millis = utils.parseMillis(subscription.billingDate)
            val calendar = Calendar.getInstance().apply {
                timeInMillis = millis
                add(Calendar.DAY_OF_MONTH, -1)
            }

            val lastDate = utils.formatCalendar(calendar)
            val pattern = resources.getString(R.string.label_cancel_subscription_recurring)
            message = String.format(pattern, lastDate)
        }

        val no = resources.getString(R.string.label_text_no)
        val yes = resources.getString(R.string.label_text_yes)

        // Only `onNegative` starts the cancellation; `onPositive` has an empty body.
        TwoButtonDialog(requireContext(),
                R.drawable.dialog_cancel_subscription,
                title,
                message,
                no,
                yes,
                object : TwoButtonDialog.Listener {
                    override fun onNegative() {
                        cancelSubscription(detail)
                    }

                    override fun onPositive() {}
                }).show()
    }

    /**
     * Uses the detail's own program id, not the view model's, and stops with a toast when it is
     * null. Once fees load it opens the card form with two callbacks. One takes a token that is
     * Gson-serialized and reparsed into a `JsonElement`; the other takes a Stripe token whose
     * response is encoded with its kotlinx serializer. Both force-unwrap the subscription number.
     */
    private fun processRenewPayment(detail: CardDetail, apiKey: String, payment: PaymentSubscription.Payment) {
        val programId = detail.programId
        if (programId == null) {
            showToast(R.string.something_went_wrong)
            return
        }
        viewModel.loadFees(payment, programId).observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Loading) {
                loader.show()
            } else {
                loader.hide()
            }

            if (resource is Resource.Success) {
                val fees: List<FeesResponse> = resource.data
                val program = viewModel.cardSubscription?.program
                val clientRef = detail.merchant?.merchantId ?: ""
                // The period text joins count and unit with a space; a count of 1 and unit "month"
                // give "1 month".
                val paymentInfo = SubscriptionPaymentInfo(viewModel.programName,
                                                          program?.price,
                                                          program?.amount,
                                                          "${program?.periodCount} " +
                                                          "${program?.periodUnit}",
                                                          provider = payment.provider)

                val fragment = CardPaymentFragment.newInstance(
                        apiKey,
                        { token: Token, saveCard: Boolean, _ -> // Select card.
                            val value = AppModules.jsonConfig.parseToJsonElement(Gson().toJson(token))
                            // When the payment has no provider, "xendit" is sent for this token
                            // type and "stripe" for the other.
                            changePaymentMethod(token.id, value, payment.provider ?: "xendit",
                                                viewModel.cardSubscription!!.subscriptionNo!!, saveCard)
                        },
                        { stripeToken: StripeToken, isSubscriptionPayment: Boolean -> // Select card.
                            changePaymentMethod(
                                    stripeToken.id,
                                    AppModules.jsonConfig.encodeToJsonElement(
                                            StripeResponse.serializer(),
                                                                              stripeToken.response
                                    ),
                                    payment.provider ?: "stripe",
                                    viewModel.cardSubscription!!.subscriptionNo!!,
                                    isSubscriptionPayment
                            )
                        },
                        paymentInfo.toCcData(),
                        programId = programId,
                        fees = fees,
                        currencyCode = detail.merchant?.currency.orEmpty()
                )
                fragment.show(childFragmentManager, "cc-payment")
            }
            // Runs for every state, after the card form has been shown on Success.
            handleResource(resource)
        }
    }

    /**
     * Shows nothing when detached or when the message is empty.
     */
    fun showMessage(message: String) {
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Holds the three values from the arguments, fixed after construction, and wraps the
     * repository calls each action observes.
     */
    internal class CardSubscriptionViewModel(arguments: Bundle) : BaseFragment.BaseViewModel() {
        val repository = SubscriptionRepo(context2)
        val cardDetail: LiveData<CardDetail> by injectCardDetailLiveData()
        val cardSubscription: CardDetailResponse.CardSubscription?
        val programName: String?
        val programId: String?

        init {
            // Keys match those written by `newInstance`; a missing key leaves the field null.
            cardSubscription = arguments.getParcelable("arg_cardSubscription")
            programName = arguments.getString("arg_program_name")
            programId = arguments.getString("arg_programId")
        }

        /**
         * The card number is the only field sent in the cancel request.
         */
        fun requestCancellation(cardNo: String): LiveData<Resource<ResponseBody>> {
            val request = SubscriptionCancelRequest(cardNo)

            return repository.cancelSubscription(request)
        }

        /**
         * Maps the arguments one-to-one onto the change-payment request; `apiKey` carries the
         * token id and `isExpired` becomes `saveCard`.
         */
        fun requestChangePayment(
                apiKey: String?,
                value: JsonElement?,
                channel: String,
                subscriptionNo: String,
                isExpired: Boolean
        ): LiveData<Resource<ResponseSubscriptionChangePayment>> {
            val request = RequestSubscriptionChangePayment(
                    id = apiKey,
                    token = value,
                    provider = channel,
                    subscriptionNo = subscriptionNo,
                    saveCard = isExpired
            )
            return repository.changePayment(request)
        }

        fun loadFees(payment: PaymentSubscription.Payment, programId: String): ApiCall<List<FeesResponse>> {
            return repository.checkFee(payment, programId)
        }

        /**
         * Maps each key-check result to a `ChangePayment` through `PaymentMapper`, which is given
         * the context.
         */
        fun getPaymentState(context: Context, programId: String): LiveData<ChangePayment> {
            val result = repository.checkKey(programId)
            return Transformations.map(result, PaymentMapper(context))
        }

        /**
         * A new coroutine `LiveData` is built on every read. It fetches the config on the IO
         * dispatcher and emits one `Renew`. A null user or a blank email yields REQUEST_EMAIL, and
         * anything else yields ALLOW with the user attached.
         */
        val renewState: LiveData<Renew>
            get() = liveData(Dispatchers.IO) {
                val user = repository.fetchConfig()
                val email = user?.email
                val renew = if (email.isNullOrBlank()) {
                    Renew(RenewState.REQUEST_EMAIL)
                } else {
                    Renew(RenewState.ALLOW, user)
                }
                emit(renew)
            }

    }
}
