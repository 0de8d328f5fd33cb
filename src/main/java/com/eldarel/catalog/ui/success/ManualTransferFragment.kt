/*
 * Shows the order confirmation for a manual bank transfer. When the activity-scoped view model
 * publishes an order, bindOrder fills in the order number, the amounts, the store contact and a
 * web view that shows the order's HTML content. setupWebView runs before observation starts. After
 * each page load, a script calls resize through the "MyApp" JavaScript interface, which resizes
 * the web view to fit the content. Tapped links open outside the web view, and buttons copy the
 * order number, open the transaction detail, show an info sheet, or dial or share the store
 * contact.
 */
package com.eldarel.catalog.ui.success

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.eldarel.catalog.databinding.FragmentSuccessManualTransferBinding
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.view.viewBinding
import app.analytics.StringUtils as HtmlUtils
import purchase.InfoBottomSheet
import purchase.PurchaseSuccessViewModel
import app.analytics.PriceFormatter
import app.analytics.dialPhoneNumber
import utils.shareText
import app.analytics.showToast

class ManualTransferFragment :
    BaseFragment2(R.layout.fragment_success_manual_transfer) {
    /**
     * The owner is the activity, so this returns the instance the activity already built with its
     * own factory from the intent extras, rather than creating a new one.
     */
    private val viewModel: PurchaseSuccessViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )
    private val binding: FragmentSuccessManualTransferBinding by viewBinding(FragmentSuccessManualTransferBinding::bind)

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = object : WebViewClient() {
                // Runs after every finished load, so the content height is reported again each
                // time the page loads or reloads.
                override fun onPageFinished(view: WebView, url: String) {
                    // Reports the rendered content height back through the MyApp interface
                    this@apply.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)")
                    super.onPageFinished(view, url)
                }

                // Each link is handed to an external app through ACTION_VIEW, and returning true
                // stops the web view from navigating, so the order content stays on screen.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String,
                ): Boolean {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; stay on the page.
                    }
                    return true
                }
            }
            // Exposes this fragment to page scripts as "MyApp", and only methods marked
            // @JavascriptInterface, here resize, can be called.
            addJavascriptInterface(this@ManualTransferFragment, "MyApp")
        }
    }

    /**
     * Returns without touching any view when the response or its first payment is null.
     */
    private fun bindOrder(binding: FragmentSuccessManualTransferBinding, response: CreateOrderResponse?) {
        val res = response ?: return
        val payment = res.payments?.firstOrNull() ?: return
        val amount = payment.amount ?: 0.0
        // The unique code is the fee of type UNIQUE_CODE, and it counts as 0.0 when there is no
        // such fee.
        val unique = res.fees
            ?.firstOrNull { it.type == "UNIQUE_CODE" }
            ?.amount ?: 0.0
        // The view model's currency takes precedence over the payment's, and the merchant
        // currency's decimal takes precedence over the view model's.
        val currency = viewModel.currency ?: payment.currencyCode
        val decimalPlace = res.merchantCurrency?.decimal ?: viewModel.decimal

        binding.orderNumberView.setContent(res.orderNumber)
        // The subtotal is the payment amount minus the unique code. For example, an amount of
        // 150123 with a unique code of 123 shows a subtotal of 150000 and a total of 150123.
        binding.subtotalText.text = PriceFormatter.formatAmount(
            amount = amount.minus(unique),
            currency = currency,
            decimal = decimalPlace,
        )
        binding.uniqueCodeText.text = PriceFormatter.formatAmount(
            amount = unique,
            currency = currency,
            decimal = decimalPlace,
        )
        // The unique code row is hidden when no unique code fee applies.
        binding.uniqueCodeLayout.isVisible = unique != 0.0
        binding.totalText.text = PriceFormatter.formatAmount(
            amount = amount,
            currency = currency,
            decimal = decimalPlace,
        )

        // Wraps the order content, after HtmlUtils.rewriteHrefs, in a page that loads a font from
        // the app assets and limits images to the web view's width.
        val html = """<!DOCTYPE html>
<html>
  <head>
    <title></title>
    <style>
@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{
        max-width: 100%;height:auto;overflow:hidden;
      }
    </style>
  </head>
  <body><div class='wrapper'>${HtmlUtils.rewriteHrefs(res.content)}</div></body>
</html>"""

        binding.webView.loadDataWithBaseURL(
            null,
            html,
            "text/html",
            "UTF-8",
            null,
        )

        binding.webView.reload()
        binding.copyOrderNumberButton.setOnClickListener { view -> copyTrackingNumber(res, view) }

        // The count is the sum of item quantities. It falls back to 1 only when the item list is
        // null, so an empty list shows 0.
        binding.paymentTotalText.text = String.format(
            getString(AppString.desc_payment_total),
            res.items?.sumOf { it.quantity } ?: 1,
        )
        binding.paymentTotalText.setOnClickListener(this::showBottomSheet)
        // A single listener serves both the transaction detail button and the order detail button.
        val openTransactionDetail = View.OnClickListener { view -> this.openTransactionDetail(res, view) }
        binding.transactionDetailButton.setOnClickListener(openTransactionDetail)
        binding.orderDetailButton.setOnClickListener(openTransactionDetail)

        val publicContact = res
            .store
            ?.contact

        // The contact row is shown only for a non-blank contact. The buttons still get the value
        // as it is and do nothing when it is null.
        binding.storeContactLayout.isVisible =
            publicContact.isNullOrBlank().not()
        // copyStoreValue dials the contact as a phone number; it does not copy it.
        binding.storeCallButton.setOnClickListener { view -> copyStoreValue(publicContact, view) }
        binding.storeShareButton.setOnClickListener { view -> shareStoreValue(publicContact, view) }
    }

    private fun copyTrackingNumber(
        order: CreateOrderResponse,
        view: View,
    ) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Puts the order number on the clipboard under the label "Tracking Number", then confirms
        // with a toast.
        val clip = ClipData.newPlainText("Tracking Number", order.orderNumber)
        clipboard.setPrimaryClip(clip)

        showToast(getString(AppString.message_copied_to_clipboard))
    }

    private fun showBottomSheet(view: View) {
        InfoBottomSheet
            .instance()
            .show(childFragmentManager, "bottomSheet")
    }

    private fun openTransactionDetail(
        order: CreateOrderResponse,
        view: View,
    ) {
        val orderNumber = order.orderNumber
        // Does nothing without an order number. Otherwise it opens the transaction detail and
        // finishes the host activity, so Back does not return to this screen.
        if (orderNumber != null) {
            startActivity(TrxDetailActivity.newIntentWithOrderNumber(requireContext(), orderNumber))
            activity?.finish()
        }
    }

    private fun copyStoreValue(
        value: String?,
        view: View,
    ) {
        // Does nothing when the value is null or the fragment has no activity.
        value?.let {
            (activity ?: return).dialPhoneNumber(it)
        }
    }

    private fun shareStoreValue(
        value: String?,
        view: View,
    ) {
        value?.let {
            shareText(activity ?: return, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer keeps this binding instance instead of reading the delegate again on each
        // emission.
        val viewBinding = binding
        super.onViewCreated(view, savedInstanceState)
        // The web view client and the MyApp interface must be in place before the first bindOrder
        // loads HTML.
        setupWebView()
        viewModel.order.observe(viewLifecycleOwner) { response -> bindOrder(viewBinding, response) }
    }

    // Sizes the web view to the page height reported by the script, in density-independent pixels
    @JavascriptInterface
    fun resize(height: Float) = with(binding) {
        // JavaScript interface calls arrive off the main thread, so the layout change is posted to
        // the UI thread. Height is converted to pixels with 56 added; for example, 500 at density
        // 2.0 gives 1056 pixels, at full screen width.
        activity?.runOnUiThread {
            webView.layoutParams = LinearLayout.LayoutParams(
                resources.displayMetrics.widthPixels,
                (height * resources.displayMetrics.density).toInt() + 56,
            )
        }
    }
}
