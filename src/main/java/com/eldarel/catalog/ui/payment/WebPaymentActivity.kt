/*
 * Shows a payment page in a WebView, loading the URL from the launch intent with JavaScript turned
 * on. Callers build that intent with createIntent, and onCreate reads the url, redirect_wallet and
 * order_no extras back out of it. The inner WebViewClient catches gojek links and hands them to an
 * external app, and every other link loads inside the page. The caller's result is set to
 * RESULT_OK as soon as the screen is created.
 */
package com.eldarel.catalog.ui.payment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import app.binding2.WebPaymentBinding

class WebPaymentActivity : BaseActivity() {

    /**
     * The lazy is unsynchronized: the first read, in onCreate, inflates the layout, and later
     * reads reuse it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebPaymentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before the activity itself is created.
        val viewBinding = binding
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        initToolbar(R.string.label_payment)
        val url = intent?.getStringExtra("url")
        binding.webView.apply {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            webViewClient = RedirectWebViewClient()
            settings.javaScriptEnabled = true
        }.loadUrl(url.orEmpty())

        // isRedirect is null only when the intent has no extras, and it is false when just the key
        // is missing.
        val isRedirect = intent.extras?.getBoolean("redirect_wallet", false)
        val orderNo = intent.extras?.getString("order_no", null)

        // The result is fixed here, before the user does anything on the page, so any way of
        // closing the screen returns RESULT_OK with these extras. order_no is left out when it is
        // blank.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("redirect_wallet", isRedirect)
            if (!orderNo.isNullOrBlank()) {
                putExtra("order_no", orderNo)
            }
        })
    }

    private inner class RedirectWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Gojek links are handed over to the app that handles them.
            if (url.startsWith("gojek://")) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles the scheme, so the page stays as it is.
                }
                // Returning true stops the WebView from loading the gojek URL itself, whether or
                // not an app opened it.
                return true
            }
            return false
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            url: String,
            programName: String?,
            price: Double?,
            redirectWallet: Boolean,
            orderNo: String,
        ): Intent {
            return Intent(context, WebPaymentActivity::class.java).apply {
                val args = Bundle()
                args.putString("url", url)
                // A null or blank name, or a null, zero or negative price, leaves that key out of
                // the bundle.
                if (!programName.isNullOrBlank()) {
                    args.putString("program_name", programName)
                }
                if (price != null && price > 0) {
                    args.putDouble("price", price)
                }
                args.putBoolean("redirect_wallet", redirectWallet)
                args.putString("order_no", orderNo)
                putExtras(args)
            }
        }
    }
}
