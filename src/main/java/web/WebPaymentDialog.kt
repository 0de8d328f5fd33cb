package web

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.eldarel.wallet.common.NativeHandler
import kotlinx.parcelize.Parcelize

/**
 * The payment page of one order in a dialog. The page is the payment gateway's, reached through the
 * wallet backend's "payments/web" with the order reference, its description and the amount; the
 * dialog reports the order paid ([onPaid]) only when the page is sent on to the finish address with
 * status=paid, and closes on any other finish. An order never settled keeps the page open on
 * "waiting for payment" (the stand-in backend never settles one).
 */
class WebPaymentDialog : DialogFragment() {

    @Parcelize
    data class Args(val orderId: String?, val description: String, val amount: Double) : Parcelable

    // Set by newInstance; a dialog the system recreates has none until its caller sets it again.
    var onPaid: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments().getParcelable<Args>(ARGS)!!
        val base = NativeHandler.getBaseUrl().let { if (it.endsWith("/")) it else "$it/" }
        val url = Uri.parse(base + "v1/merchant_wallets/payments/web").buildUpon()
            .appendQueryParameter("order", args.orderId.orEmpty())
            .appendQueryParameter("description", args.description)
            .appendQueryParameter("amount", args.amount.toString())
            .build().toString()
        return WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (!url.contains(FINISH_PATH)) return false
                    if (Uri.parse(url).getQueryParameter("status") == "paid") onPaid?.invoke()
                    dismiss()
                    return true
                }
            }
            loadUrl(url)
        }
    }

    companion object {
        private const val ARGS = "args"
        const val FINISH_PATH = "payments/finish"

        fun newInstance(args: Args, onPaid: () -> Unit) = WebPaymentDialog().apply {
            arguments = bundleOf(ARGS to args)
            this.onPaid = onPaid
        }
    }
}
