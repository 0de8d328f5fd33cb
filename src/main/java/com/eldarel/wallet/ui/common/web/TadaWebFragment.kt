/*
 * Shows a web page in a WebView with pull-to-refresh and watches the page's navigations for
 * referral or registration deep links. onViewCreated sets up the toolbar, configures and loads the
 * WebView from the "url-web" argument, and wires the swipe gesture to a reload. Each URL the
 * WebView is about to load passes through TadaWebViewClient to DeepLinkParser. A referral or
 * register link starts a referral-code scan through AddCardViewModel, whose result either opens
 * the card detail screen or shows an error. The chrome client keeps the refresh spinner in step
 * with load progress, and isReferral stops further deep-link parsing once a scan begins.
 */
package com.eldarel.wallet.ui.common.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.addcard.AddCardViewModel
import app.analytics.DeepLinkParser
import app.analytics.DeepLink
import app.analytics.DialogUtils
import app.wallet.api.Resource
import com.eldarel.common.model.network.request.ScanReferralRequest
import com.eldarel.common.model.network.response.ScanReferralCodeResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import app.binding.SwipeWebBinding as FragmentTadaWebBinding
import com.eldarel.wallet.utils.view.viewBinding
import org.koin.android.ext.android.inject

class TadaWebFragment : BaseFragment3(R.layout.fragment_tada_web) {

    /**
     * Injected through Koin and used only for the referral scan call.
     */
    private val viewModel by inject<AddCardViewModel>()
    private val binding by viewBinding(FragmentTadaWebBinding::bind)
    /**
     * Read from the arguments on first use, so the arguments must be set before the view is
     * created; it is null when the "url-web" key is absent.
     */
    private val url by lazy { arguments?.getString("url-web") }

    // Set once a referral scan has started; later page loads are no longer parsed as deep links.
    var isReferral = false
        private set

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(view)
        setupWebView(url)

        // A pull-to-refresh reloads the current page, and TadaWebChromeClient clears the spinner
        // again when progress reaches 100.
        binding.swipeRefreshLayout.setOnRefreshListener(OnRefreshListener {
            reloadWebView()
        })
    }

    private fun reloadWebView() {
        binding.webView.reload()
    }

    private fun navigateToCardDetail(cardCode: String) {
        val bundle = Bundle()
        bundle.putString("card_detail", cardCode)
        navigate(R.id.action_global_navigation_card_detail, bundle)
    }

    private fun scanReferral(code: String) {
        // Set before the request starts, so a page load that happens while the scan is pending
        // cannot start a second scan.
        isReferral = true
        // Observed with viewLifecycleOwner, so results stop arriving once the fragment's view is
        // destroyed.
        viewModel.scanReferralCode(ScanReferralRequest(code))
            .observe(viewLifecycleOwner) { result ->
                handleScanReferralResult(result)
            }
    }


    private fun handleScanReferralResult(result: Resource<ScanReferralCodeResponse>) {
        // The loader is visible only while the result is Loading, and any other state hides it.
        if (result is Resource.Loading) loader?.show() else loader?.dismiss()

        when (result) {
            is Resource.Success -> {
                val response = result.data
                val cardCode = response.card?.code

                // Navigation needs both a success flag that is exactly true and a non-blank card
                // code. A null flag or a blank code leaves the user on the page with no message.
                if (response.success == true && !cardCode.isNullOrBlank())
                    navigateToCardDetail(cardCode)
            }
            else -> DialogUtils.showError(this, result)
        }
    }


    private inner class TadaWebViewClient : WebViewClient() {
        /**
         * Returning false lets the WebView load every URL itself. Deep-link parsing is only a side
         * effect, so a matching link both loads and triggers a scan.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!isReferral) handleDeepLink(url)
            return false
        }
    }

    private inner class TadaWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Keeps the spinner on until the page is fully loaded: progress 40 gives isRefreshing
            // true, and 100 gives false.
            binding.swipeRefreshLayout.isRefreshing = newProgress != 100
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String?) {
        // Starts the spinner before the first load so that it stays visible until progress reaches
        // 100.
        binding.swipeRefreshLayout.isRefreshing = true

        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = true
        binding.webView.webViewClient = TadaWebViewClient()
        binding.webView.webChromeClient = TadaWebChromeClient()

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.pluginState = WebSettings.PluginState.ON
        settings.mediaPlaybackRequiresUserGesture = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setAppCacheEnabled(true)
        // This is null when the fragment has no host activity.
        val path = activity?.cacheDir?.absolutePath
        settings.setAppCachePath(path)
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.databaseEnabled = true
        binding.webView.loadUrl(url ?: "")
    }

    private fun handleDeepLink(deepLink: String) {
        val deepLinkData = DeepLinkParser.parseDeepLink(deepLink)

        // Referral and register links both carry a code and go to the same scan. Any other parse
        // result is ignored.
        when (deepLinkData) {
            is DeepLink.ReferralLink ->
                scanReferral(deepLinkData.code)
            is DeepLink.RegisterLink ->
                scanReferral(deepLinkData.code)

            else -> {
            }
        }
    }
}
