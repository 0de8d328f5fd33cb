/*
 * Renders the detail screen for one transaction from the detail state of an activity-scoped view
 * model. onViewCreated observes that state. On each emission it hides the optional sections and
 * clears the two dynamic containers, feeView and itemInfoLayout. For a Success state it then fills
 * the fixed fields through the set* helpers and appends generated views through the add* helpers,
 * in a fixed order where later steps can override earlier ones. The payment entries decide how
 * amounts are printed, through their decimals, point and stamp flags and conversion rate. Transfer
 * instructions load as HTML into a WebView, which reports its content height back through resize.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.widget.LayoutTransactionRating
import com.eldarel.wallet.common.widget.TitleTextView
import com.eldarel.wallet.databinding.FragmentTransactionDetailBinding
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import config.Constants
import app.analytics.StringUtils as HtmlUtils
import app.transaction.mapper.TransactionDetail
import points.PointSummaryView
import app.qris.RowBuilder
import app.analytics.PriceFormatter
import app.analytics.TransactionLabels
import app.analytics.TransactionUtils.TransactionMapper
import app.analytics.copyToClipboard
import app.analytics.dialPhoneNumber
import app.analytics.dpToPxInt as dp
import app.analytics.DateUtils
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import app.analytics.capitalizeWords as toCapitalized
import com.eldarel.wallet.utils.view.viewBinding
import transactiondetail.TransactionDetailViewModel
import app.ui.transaction.AmountHighlightView
import app.ui.transaction.BillDetailView
import app.ui.transaction.BuybackAmountView
import app.ui.transaction.BuybackInfoView
import app.ui.transaction.TransactionSummaryView
import java.util.Locale

class TransactionDetailFragment : BaseFragment2(R.layout.fragment_transaction_detail), RowBuilder {

    /**
     * Valid only while the fragment's view exists; every helper below reads it, so they must run
     * between view creation and view destruction.
     */
    private val binding by viewBinding(FragmentTransactionDetailBinding::bind)

    /**
     * Scoped to the hosting activity rather than to this fragment, so the same instance and its
     * detailState survive this fragment's view being recreated and are shared with any other
     * fragment of that activity that requests it this way.
     */
    internal val viewModel by viewModels<TransactionDetailViewModel>({ requireActivity() })
    private fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    /**
     * A null or blank location hides the whole location row instead of showing an empty label; the
     * phone and time setters below follow the same pattern.
     */
    private fun setLocation(location: String?) {
        if (location.isNullOrBlank()) {
            binding.llLocation.hide()
        } else {
            binding.llLocation.show()
            binding.locationText.text = location
        }
    }

    private fun setPhone(phone: String?) {
        if (phone.isNullOrBlank()) {
            binding.llPhone.hide()
        } else {
            binding.llPhone.show()
            binding.phoneText.text = phone
        }
    }

    private fun setTime(time: String?) {
        if (time.isNullOrBlank()) {
            binding.llTime.hide()
        } else {
            binding.llTime.show()
            // The raw time string is shown only after DateUtils.formatDate; a non-blank value
            // still makes the row visible whatever the formatter returns.
            binding.dateText.text = DateUtils.formatDate(time)
        }
    }

    /**
     * Written as an expression body whose if/else value is discarded; it only toggles visibility
     * and fills the number in bold.
     */
    private fun setTransactionNumber(transactionNumber: String?) =
        if (transactionNumber.isNullOrBlank()) {
            binding.tvTransactionNumber.hide()
        } else {
            binding.tvTransactionNumber.apply {
                show()
                setContent(transactionNumber)
                setContentStyle(Typeface.BOLD)
            }
        }

    /**
     * Colours the type by the sign that TransactionMapper gives for it: negative uses the error
     * colour, positive uses green, and zero uses dark blue. The label is a string resource when
     * the mapper finds one, or the raw type otherwise.
     */
    private fun setTransactionType(transactionType: String?, isForPayment: Boolean) {
        // Assigned only in the non-blank branch; Kotlin allows this because the val is read
        // nowhere else.
        val catLightColor: Int
        if (transactionType.isNullOrBlank()) {
            binding.tvTransactionType.hide()
        } else {
            binding.tvTransactionType.show()
            val typeAmount = TransactionMapper.getTypeSign(transactionType)
            catLightColor = if (typeAmount < 0) {
                ContextCompat.getColor(requireContext(), R.color.text_error)
            } else {
                if (typeAmount > 0) {
                    ContextCompat.getColor(requireContext(), R.color.text_color_green)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.text_color_dark_blue)
                }
            }
            val typeResource = TransactionLabels.getTransactionLabelRes(transactionType, isForPayment)
            // A resource id of 0 means the mapper has no label for this type, so the raw type
            // string is displayed as is.
            val resText = if (typeResource != 0) {
                getString(typeResource)
            } else {
                transactionType
            }
            binding.tvTransactionType.apply {
                setContent(resText)
                setContentColor(catLightColor)
                setContentStyle(Typeface.BOLD)
            }
            // An "expired" type (case-insensitive) hides the location row. This works only because
            // onViewCreated calls setLocation before this method; if the order were swapped, the
            // location would reappear.
            if (transactionType.equals("expired", true))
                setLocation(null)
        }
    }

    /**
     * isForPayment and paymentMethod reach TransactionMapper to pick the status text. The caller
     * sets isForPayment to true only when a main payment exists.
     */
    private fun setStatus(status: String?, isForPayment: Boolean, paymentMethod: String?) {
        if (status.isNullOrBlank()) {
            binding.llStatus.hide()
        } else {
            binding.llStatus.show()
            val statusResource = TransactionMapper.getStatusStringRes(status, isForPayment, paymentMethod)
            val resText = if (statusResource != 0) {
                getString(statusResource)
            } else {
                status
            }
            // Only the on-process status string gets the store blue colour; every other status,
            // including raw unmapped text, uses the primary text colour.
            val statusColor = ContextCompat.getColor(
                binding.root.context,
                when (statusResource) {
                    R.string.status_order_on_process -> {
                        R.color.blue_store_dark
                    }
                    else -> {
                        R.color.text_primary
                    }
                }
            )
            binding.statusText.setContentColor(statusColor)
            binding.statusText.apply {
                // The status text is lowercased in the default locale before toCapitalized, so
                // all-caps server values are not shown as they arrive.
                setContent(resText.lowercase(Locale.getDefault()).toCapitalized())
                setContentStyle(Typeface.BOLD)
            }
            // The refresh listener is attached only when a status is shown, because the button
            // sits inside the status row that is otherwise hidden.
            binding.refreshButton.setOnClickListener {
                viewModel.refresh()
            }
        }
    }

    /**
     * Shows a reason only when the reason status is exactly "declined" or "failed" and the reason
     * text is non-blank; any other case, including a null reason object, hides the row.
     */
    private fun setReason(reason: TransactionDetail.Reason?) {
        if (!reason?.status.isNullOrBlank()
            && (reason?.status == "declined" || reason?.status == "failed")) {
            if (reason?.reason.isNullOrBlank()) {
                binding.tvReason.hide()
            } else {
                binding.tvReason.show()
                binding.tvReason.apply {
                    setContent(reason?.reason)
                    setContentStyle(Typeface.BOLD)
                }
            }
        } else {
            binding.tvReason.hide()
        }
    }

    /**
     * Fills the vendor block inside the included vendor layout. Titles come from the first
     * category check that matches, as a case-insensitive substring of categoryName, so electric
     * wins over phone credit, which wins over subscription. An unmatched category keeps the
     * layout's default titles.
     */
    private fun setVendorResponse(vendorInfo: TransactionDetail.VendorInfo) {
        val b = binding.vendorBinding
        when {
            vendorInfo.categoryName.contains(Item.ItemType.ELECTRIC.label, true) -> {
                b.numberText.setTitle(getString(R.string.meter_number))
                b.tvVendorResponse.setTitle(getString(R.string.token))
            }
            vendorInfo.categoryName.contains(Item.ItemType.PHONE_CREDIT.label, true) -> {
                b.numberText.setTitle(getString(R.string.phone_number))
                b.tvVendorResponse.setTitle(getString(R.string.serial_number))
            }
            vendorInfo.categoryName.contains(Item.ItemType.SUBSCRIPTION.label, true) -> {
                b.numberText.setTitle(getString(R.string.phone_number))
            }
        }
        // A null number becomes an empty string, so the number row always has content set even
        // when no title branch matched.
        b.numberText.setContent(vendorInfo.number ?: "")
        b.tvVendorResponse.setContentStyle(Typeface.BOLD)
        b.numberText.setContentStyle(Typeface.BOLD)

        // Any exception while parsing the message hides the entire vendor block, not just the
        // response row. For example, a "sukses" message with no ';' gives a one-element array, so
        // index 1 throws and the block disappears.
        try {
            // if no data found hide the text view
            if (vendorInfo.message.isNullOrBlank()) {
                b.tvVendorResponse.hide()
            } else {
                // "berhasil" is checked before "sukses", so a message containing both takes the
                // first segment. The message is split on ';' and trailing empty segments are
                // dropped; for example, "A; B;" becomes ["A", " B"].
                if (vendorInfo.message?.lowercase(Locale.getDefault())?.contains("berhasil") == true) {
                    val stringResponses = vendorInfo.message!!.split(";".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    // trim { it <= ' ' } strips spaces and control characters from both ends of
                    // the chosen segment.
                    val status = stringResponses[0].trim { it <= ' ' }
                    b.tvVendorResponse.setContent(status)
                } else if (vendorInfo.message?.lowercase(Locale.getDefault())?.contains("sukses") == true) {
                    val stringResponses = vendorInfo.message!!.split(";".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For "sukses" messages the second segment is shown. For example, "Sukses;
                    // 1234" displays "1234".
                    val status = stringResponses[1].trim { it <= ' ' }
                    b.tvVendorResponse.setContent(status)
                } else {
                    b.tvVendorResponse.hide()
                }
            }
            // Reached only when parsing did not throw; the block is then visible even if the
            // response row itself was hidden above.
            b.root.show()
        } catch (e: Exception) {
            b.root.hide()
            e.printStackTrace()
        }
    }

    /**
     * Sets up the instruction WebView: JavaScript and DOM storage are on, the background is
     * transparent, and scrollbars are drawn over the content. Called each time a state carries
     * transferContent, so the clients and the interface are set again on every such emission.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.apply {
            instructionWebView.apply {
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = true
                webChromeClient = WebChromeClient()
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                setBackgroundColor(Color.TRANSPARENT)
                webViewClient = object : WebViewClient() {
                    // After each page load, JavaScript sends the body's measured height to resize
                    // through the "MyApp" interface, so the WebView is sized to its content
                    // instead of scrolling internally.
                    override fun onPageFinished(view: WebView, url: String) {
                        loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)")
                        super.onPageFinished(view, url)
                    }

                    // Every link the page tries to open is handed to an external ACTION_VIEW
                    // activity. Returning true keeps the WebView itself from navigating away from
                    // the instructions, whether or not an app handled the link.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(urlIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this link; stay on the instructions.
                        }
                        return true
                    }
                }
                // Lets the loaded page report its height through resize().
                addJavascriptInterface(this@TransactionDetailFragment, "MyApp")
            }
        }
    }

    /**
     * Called by page JavaScript on the WebView's background bridge thread, so the layout change is
     * posted to the UI thread. If the fragment is detached, activity is null and nothing happens.
     */
    @JavascriptInterface
    fun resize(height: Float) = with(binding) {
        activity?.runOnUiThread {
            // Converts CSS pixels to device pixels and adds 56 px. For example, a height of 300 at
            // density 2.0 gives 600 + 56 = 656 px tall.
            instructionWebView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (height * resources.displayMetrics.density).toInt() + 56
            )
        }
    }

    /**
     * Adds one AmountHighlightView to feeView per payment entry, and nothing when amount is null
     * or payments is empty. The caller passes the amount info's reward as conversionRate. When
     * that value is present, each row shows the converted main amount with the rate formatted as a
     * note.
     */
    private fun addAmountRows(
        amount: TransactionDetail.Amount?,
        conversionRate: Double?,
        payments: List<TransactionDetail.PaymentInfo>,
        type: String?
    ) {
        if (amount != null) {
            for (payment in payments) {
                // Without a conversion rate, the amount is formatted using the current payment's
                // decimal count; with one, formatConvertedAmount is used and takes no decimals.
                val amountFormat = if (conversionRate == null) {
                    PriceFormatter.formatAmount(
                        isPoint = amount.isPoint,
                        isStamps = amount.isStamps,
                        amount = amount.amount,
                        decimals = payment.decimal
                    )
                } else {
                    PriceFormatter.formatConvertedAmount(amount.isPoint, amount.isStamps, amount.amount)
                }
                // The note exists only when a conversion rate is given. It is formatted with the
                // payment's own point and stamp flags, which may differ from the amount's flags.
                val amountFormatConversion = if (conversionRate != null) {
                    PriceFormatter.formatAmount(
                        isPoint = payment.isPoint,
                        isStamps = payment.isStamps,
                        amount = conversionRate,
                        decimals = payment.decimal
                    )
                } else null
                // A null type is mapped as an empty string, so it gets whatever sign the mapper
                // returns for "".
                val typeAmount = TransactionMapper.getTypeSign(type ?: "")
                val amountColor: Int = ContextCompat.getColor(
                    requireContext(),
                    if (!amountFormatConversion.isNullOrBlank()) {
                        R.color.text_primary
                    } else {
                        if (typeAmount < 0) {
                            R.color.text_error
                        } else {
                            if (typeAmount > 0) {
                                R.color.text_color_green
                            } else {
                                R.color.text_color_dark_blue
                            }
                        }
                    }
                )
                binding.feeView.addView(
                    AmountHighlightView(requireActivity()).apply {
                        setHighlightedAmount(amountFormat, amountColor)
                        setNote(amountFormatConversion)
                    }
                )
            }
        }
    }

    /**
     * Adds a TransactionSummaryView only when there are items; an empty item list adds nothing.
     * Subtotal, total, shipping, additional fee and discount are divided by the payment's
     * conversion rate before formatting.
     */
    private fun addShippingSection(itemInfo: TransactionDetail.ItemInfo, payment: TransactionDetail.PaymentInfo) {
        if (itemInfo.items.isNotEmpty()) {
            val conversionRate = payment.conversionRate
            // A rate of zero or below is replaced by 1.0, which avoids dividing by zero or
            // flipping signs. For example, a rate of 0 leaves a subTotal of 100 at 100, while a
            // rate of 2.0 turns it into 50.
            val rateDiv = if (conversionRate <= 0) 1.0 else conversionRate
            val subTotal = itemInfo.subTotal / rateDiv
            val totalAmount = itemInfo.totalAmount / rateDiv
            binding.itemInfoLayout.addView(
                TransactionSummaryView(requireActivity()).apply {
                    listener = (object : TransactionSummaryView.SummaryListener {
                        // Opens the link in the in-app WebViewActivity; a null url is passed as an
                        // empty string.
                        override fun onLinkClick(url: String?) {
                            val intent = WebViewActivity.createIntent(
                                requireActivity(),
                                url ?: "",
                                getString(R.string.page_title_transaction_detail)
                            )
                            startActivity(intent)
                        }

                        // Copies the tracking number to the system clipboard under the label
                        // "Tracking Number" and confirms with a toast.
                        override fun onTrackingNumberClick(number: String?) {
                            val myClipboard =
                                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val myClip = ClipData.newPlainText("Tracking Number", number)
                            myClipboard.setPrimaryClip(myClip)
                            showToast(getString(R.string.message_copied_to_clipboard))
                        }
                    })
                    val usingPoint = payment.isPoint
                    val usingStamps = payment.isStamps
                    val fee = itemInfo.fee
                    // Each fee row gets a formatted price only when the backend sent that fee;
                    // null is passed to the view otherwise.
                    val shippingCost = if (fee?.shippingFee != null) {
                        PriceFormatter.formatPrice(
                            isPoint = usingPoint,
                            isStamps = usingStamps,
                            type = payment.paymentType,
                            amount = fee.shippingFee!! / rateDiv,
                            decimals = payment.decimal
                        )
                    } else {
                        null
                    }
                    setShippingCost(shippingCost)

                    val additionalFee = if (fee?.additionalFee != null) {
                        PriceFormatter.formatPrice(
                            isPoint = usingPoint,
                            isStamps = usingStamps,
                            type = payment.paymentType,
                            amount = fee.additionalFee!! / rateDiv,
                            decimals = payment.decimal
                        )
                    } else {
                        null
                    }
                    setAdditionalFee(additionalFee)

                    // Unlike the other fees, the unique code is formatted at face value without
                    // dividing by rateDiv.
                    val uniqueCode = if (fee?.uniqueCode != null) {
                        PriceFormatter.formatPrice(
                            isPoint = usingPoint,
                            isStamps = usingStamps,
                            type = payment.paymentType,
                            amount = fee.uniqueCode!!,
                            decimals = payment.decimal
                        )
                    } else {
                        null
                    }
                    setUniqueCode(uniqueCode)

                    // A missing discount counts as 0.0, and only a positive discount after
                    // conversion is shown. For example, a discount of 10 at rate 2.0 shows 5,
                    // while 0 passes null.
                    val discountValue = itemInfo.discount?.div(rateDiv) ?: 0.0
                    val discountAmt = if (discountValue > 0.0) {
                        PriceFormatter.formatDiscount(
                            isPoint = usingPoint,
                            isStamps = usingStamps,
                            amount = discountValue,
                            type = payment.paymentType,
                            decimals = payment.decimal
                        )
                    } else {
                        null
                    }
                    setDiscount(discountAmt)
                    setSubTotal(
                        PriceFormatter.formatPrice(
                            isPoint = usingPoint,
                            isStamps = usingStamps,
                            type = payment.paymentType,
                            amount = subTotal,
                            decimals = payment.decimal
                        )
                    )
                    setGrandTotal(
                        PriceFormatter.formatPrice(
                            isPoint = usingPoint,
                            isStamps = usingStamps,
                            type = payment.paymentType,
                            amount = totalAmount,
                            decimals = payment.decimal
                        )
                    )
                    setItems(itemInfo.items)
                }
            )
        }
    }

    /**
     * Appends a bill view with the bill number and POS items. When the fragment has no activity,
     * nothing is added and the expression yields null.
     */
    private fun addBillNumber(posItemInfo: TransactionDetail.PosItemInfo) = activity?.let {
        binding.itemInfoLayout.addView(
            BillDetailView(it).apply {
                setBillNumber(posItemInfo.billNumber)
                setItems(posItemInfo.items)
            }
        )
    }

    /**
     * Does nothing without buyback data. Otherwise it adds the buyback account view to
     * itemInfoLayout and one amount view per payment entry to feeView, so the two parts appear in
     * different containers.
     */
    private fun addPaymentSection(buybackInfo: TransactionDetail.Buyback?, paymentInfos: List<TransactionDetail.PaymentInfo>) {
        if (buybackInfo == null) return
        activity?.let {
            val buybackInfoView = BuybackInfoView(it).apply {
                setAccountName(buybackInfo.accountName)
                setAccountNumber(buybackInfo.accountNumber)
                setPhoneNumber(buybackInfo.phone)
                setEmail(buybackInfo.email)
            }
            binding.itemInfoLayout.addView(buybackInfoView)
            for (info in paymentInfos) {
                val field = BuybackAmountView(it).apply {
                    // Each amount row uses the decimal count of its own payment entry, while the
                    // amounts themselves all come from the single buyback record.
                    val decimals = info.decimal
                    setAmount(
                        PriceFormatter.formatAmount(
                            isPoint = info.isPoint,
                            amount = buybackInfo.totalAmount,
                            decimals = decimals,
                        )
                    )
                    setReceivedAmount(
                        PriceFormatter.formatReceivedAmount(
                            amount = buybackInfo.receivedAmount,
                            decimals = decimals,
                        )
                    )
                    setFee(PriceFormatter.formatFee(buybackInfo.fee, decimals = decimals))
                }
                binding.feeView.addView(field)
            }
        }
    }

    /**
     * Appends a rating widget under the fee rows with a 16 dp top margin. The caller passes the
     * rating's storeLink as type, and the listener receives this fragment together with the full
     * detail.
     */
    private fun addRating(rate: Int, type: String?, detail: TransactionDetail) {
        binding.feeView.addView(
            LayoutTransactionRating(requireActivity()).apply {
                setRating(rate.toFloat())
                listener = TransactionRatingListener(detail, this@TransactionDetailFragment, type)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 16.dp
                }
            }
        )
    }

    /**
     * Builds the order summary in itemInfoLayout: a bold header, a subtotal row, and a divider.
     * Then come one row per fee followed by a divider, and finally a bold total row. When fees is
     * empty, the fee rows and their divider are skipped.
     */
    fun addOrderSummary(totalShopping: String, fees: Map<String, String>, totalAll: String) {
        val context = binding.root.context
        binding.apply {
            itemInfoLayout.addView(
                createTextView(
                    context,
                    getString(R.string.page_title_order_summary),
                    16f,
                    Typeface.BOLD
                )
            )
            itemInfoLayout.addView(
                generateTextRow(
                    context = context,
                    label = context.getString(R.string.sub_total),
                    value = totalShopping,
                    margin = Rect(0.dp, 6.dp, 0.dp, 6.dp)
                )
            )
            itemInfoLayout.addView(createDivider(context, 0))
            if (fees.isNotEmpty()) {
                // Fee rows follow the map's iteration order. A key equal to the convenience
                // category label (case-insensitive) is replaced by the localized convenience-fee
                // label; any other key is shown as sent.
                fees.forEach { (key, value) ->
                    val finKey = if (key.equals(Constants.FeeCategory.CONVENIENCE.label(), true)) {
                        getString(R.string.label_convenience_fee)
                    } else {
                        key
                    }
                    itemInfoLayout.addView(
                        generateTextRow(
                            context = context,
                            label = finKey,
                            value = value,
                            margin = Rect(0.dp, 6.dp, 0.dp, 6.dp)
                        )
                    )
                }
                itemInfoLayout.addView(createDivider(context, 0))
            }
            // The total row places two bold 16 sp text views, one start-aligned and one
            // end-aligned, so the label and amount sit at opposite edges.
            itemInfoLayout.addView(
                createLabelValueRow(
                    context = context,
                    label = createTextView(
                        context,
                        context.getString(R.string.total_amount),
                        16f,
                        Typeface.BOLD,
                        R.color.text_primary,
                        Gravity.START
                    ),
                    value = createTextView(
                        context,
                        totalAll,
                        16f,
                        Typeface.BOLD,
                        R.color.text_primary,
                        Gravity.END
                    ),
                    margin = Rect(0.dp, 6.dp, 0.dp, 6.dp)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)
            // Every emission rebuilds the screen from scratch. Without clearing feeView and
            // itemInfoLayout, rows from an earlier emission (such as after refresh) would pile up,
            // and sections left visible would show stale data. Non-Success states leave everything
            // hidden and cleared.
            viewModel.detailState.observe(viewLifecycleOwner) { state ->
                clContact.hide()
                feeView.removeAllViews()
                itemInfoLayout.removeAllViews()
                lytBottom.hide()
                tvPaymentMethod.hide()
                tvShippingMethod.hide()
                svStatus.hide()
                llInstruction.hide()
                viewInfoText.root.hide()
                when (state) {
                    is TransactionDetailViewModel.DetailState.Success -> {
                        val detail = state.detail
                        setTitle(detail.title)
                        setLocation(detail.location)
                        setPhone(detail.phone)
                        setTime(detail.time)
                        setTransactionType(detail.transactionType, false)
                        setTransactionNumber(detail.orderNumber)
                        // Runs before the amount and item sections, so the buyback rows come first
                        // in feeView and itemInfoLayout.
                        addPaymentSection(detail.buybackInfo, detail.paymentInfo)
                        setReason(detail.reason)

                        // Each custom field becomes a titled row in feeView, with a
                        // secondary-colour title and a bold primary-colour value.
                        detail.customFields?.let { infos ->
                            val titleColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
                            val contentColor = ContextCompat.getColor(requireContext(), R.color.text_primary)
                            for (info in infos) {
                                feeView.addView(
                                    TitleTextView(requireContext()).apply {
                                        layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            setMargins(16.dp, 16.dp, 16.dp, 0)
                                        }
                                        setTitle(info.key)
                                        setTitleColor(titleColor)
                                        setContent(info.value)
                                        setContentColor(contentColor)
                                        setContentStyle(Typeface.BOLD)
                                    }
                                )
                            }
                        }

                        detail.amountInfo?.let {
                            addAmountRows(it.amount, it.reward, detail.paymentInfo, detail.transactionType)
                        }

                        // With more than one payment, the first entry that is main or has a rate
                        // of exactly 1.0 is used, falling back to the last. For example, with
                        // [points at rate 2.0, cash at 1.0], the cash entry is chosen. A single
                        // entry is used directly.
                        detail.itemInfo?.let { itemInfo ->
                            // with several payments, prefer the main one or the one without conversion
                            val payment = if (detail.paymentInfo.size > 1) {
                                detail.paymentInfo.firstOrNull { it.isMain || it.conversionRate == 1.0 }
                                    ?: detail.paymentInfo.last()
                            } else {
                                detail.paymentInfo.first()
                            }
                            addShippingSection(itemInfo, payment)
                        }

                        detail.rating?.let {
                            // The rating widget goes into feeView after the amount rows, so it
                            // appears below them.
                            addRating(it.rate, it.storeLink, detail)
                        }

                        detail.vendorInfo?.let {
                            setVendorResponse(it)
                        }

                        detail.posItemInfo?.let {
                            addBillNumber(it)
                        }

                        // The voucher button is set up here, but the pending-payment block further
                        // down reuses the same actionButton and replaces its text and listener
                        // when both apply.
                        detail.eVoucherInfo?.let { ei ->
                            lytBottom.show()
                            actionButton.setText(R.string.button_view)
                            actionButton.setOnClickListener {
                                navigate(
                                    R.id.action_trxDetailFragment_to_voucherActivty,
                                    VoucherActivity.createArgsFromOrderItem(ei.item)
                                )
                            }
                        }

                        detail.statusData?.let { step ->
                            val labels = step.dataRes.map { res -> getString(res) }
                            // A negative activeAt is clamped to step 0. For example, -1 selects
                            // the first step.
                            svStatus.updateSteps(
                                labels,
                                activeColor = ContextCompat.getColor(requireContext(), step.colorRes),
                                selectedIndex = maxOf(step.activeAt, 0)
                            )
                            svStatus.show()
                        }

                        // With several payments, each one becomes a "name: price" line, where the
                        // amount is divided by that entry's conversion rate and a null amount
                        // counts as 0. For example, 200 at rate 2.0 prints 100.
                        if (detail.paymentInfo.size > 1) {
                            val paymentMethods = detail.paymentInfo.joinToString("\n") { payment ->
                                val methodName = Payment2.getPaymentMethodName(requireContext(), payment.paymentMethod)
                                val paymentAmount = (payment.paymentAmount ?: 0.0) / payment.conversionRate
                                "$methodName: " + PriceFormatter.formatPrice(
                                    isPoint = payment.isPoint,
                                    isStamps = payment.isStamps,
                                    amount = paymentAmount,
                                    type = payment.paymentType,
                                    decimals = payment.decimal
                                )
                            }
                            tvPaymentMethod.show()
                            tvPaymentMethod.setContent(paymentMethods)
                        } else {
                            // A single payment shows only its method name, and only when Payment2
                            // returns a non-null name; with no payments the row stays hidden.
                            detail.paymentInfo.firstOrNull()?.let { payment ->
                                Payment2.getPaymentMethodName(requireContext(), payment.paymentMethod)?.let { methodName ->
                                    tvPaymentMethod.show()
                                    tvPaymentMethod.setContent(methodName)
                                }
                            }
                        }

                        // Only an entry flagged isMain counts here. Its presence switches
                        // setStatus into payment wording and enables the continue-to-payment
                        // button.
                        val mainPayment = detail.paymentInfo.firstOrNull { it.isMain }
                        setStatus(detail.status, mainPayment != null, mainPayment?.paymentMethod)
                        if (mainPayment != null) {
                            val paymentLink = mainPayment.paymentLink
                            // The button appears only for a "pending" status (case-insensitive)
                            // with a non-blank link. It opens the link in WebViewActivity for a
                            // result with request code 1.
                            if (detail.status?.equals("pending", true) == true && !paymentLink.isNullOrBlank()) {
                                lytBottom.show()
                                actionButton.setText(R.string.button_continue_to_payment)
                                actionButton.setOnClickListener {
                                    startActivityForResult(
                                        WebViewActivity.createIntent(
                                            requireActivity(),
                                            paymentLink,
                                            getString(R.string.label_payment)
                                        ),
                                        1
                                    )
                                }
                            }
                        }

                        // The call and copy buttons capture this emission's number; later
                        // emissions without a contact hide the row but keep the old listeners.
                        detail.storeContact?.let { number ->
                            contactText.text = number
                            clContact.show()
                            callButton.setOnClickListener {
                                activity?.dialPhoneNumber(number)
                            }
                            copyButton.setOnClickListener {
                                activity?.let { number.copyToClipboard(it) }
                            }
                        }

                        detail.shippingMethod?.let { shippingMethod ->
                            tvShippingMethod.show()
                            tvShippingMethod.setContent(
                                TransactionMapper.getShipmentLabel(requireContext(), shippingMethod)
                            )
                        }

                        detail.transferContent?.let { instruction ->
                            llInstruction.show()
                            setupWebView()
                            // Wraps the formatted instructions in a minimal HTML page that loads a
                            // font from the app's assets and scales images to the view width. The
                            // null base URL means relative links in the content are not resolved
                            // against any site.
                            instructionWebView.loadDataWithBaseURL(
                                null,
                                "<!DOCTYPE html>\n<html>\n  <head>\n    <title></title>\n    <style>\n@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{\n        max-width: 100%;height:auto;overflow:hidden;\n      }\n    </style>\n  </head>\n  <body><div class='wrapper'>"
                                    + HtmlUtils.format(instruction) + "</div></body>\n</html>",
                                "text/html",
                                "UTF-8",
                                null
                            )
                            instructionWebView.reload()
                            Log.e("transfer", "rendered")
                        }

                        // Without point info, this emission ends here; everything after depends on
                        // it, so any new section must be placed above this line.
                        val pointInfo = detail.pointInfo ?: return@observe
                        if (pointInfo.isPending) {
                            val status = detail.status
                            // The pending-points notice is shown only when a status exists and is
                            // not exactly "canceled"; the comparison is case-sensitive.
                            if (status != null && status != "canceled") {
                                viewInfoText.root.show()
                                viewInfoText.contentText.setText(R.string.info_point_will_be_recieved_2x24)
                            }
                        }
                        // The point summary follows a divider in feeView, while the order summary
                        // goes to itemInfoLayout, so the two appear in separate containers.
                        feeView.addView(createDivider(root.context, 0))
                        val pointSummaryView = PointSummaryView(root.context).apply {
                            setReceived(
                                pointInfo.received.title,
                                pointInfo.received.description,
                                pointInfo.received.unit,
                                pointInfo.received.value
                            )
                            setUsed(
                                pointInfo.used.description,
                                pointInfo.used.title,
                                pointInfo.used.unit,
                                pointInfo.used.value
                            )
                        }
                        feeView.addView(pointSummaryView)
                        addOrderSummary(pointInfo.totalShopping, pointInfo.fees, pointInfo.totalAll)
                    }
                    else -> {}
                }
            }
        }
    }

    companion object
}
