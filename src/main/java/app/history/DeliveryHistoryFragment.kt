/*
 * Shows an order history web page in a WebView inside a swipe-to-refresh layout. When the view is
 * created, the WebView is configured, and the URL is taken from the card detail already held by
 * the view model, stored there and loaded. A loading flag in the view model is set to true when a
 * load starts and to false when the page finishes. The fragment observes that flag to drive the
 * refresh spinner. A swipe reloads the same stored URL.
 */
package app.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.createViewModel
import app.attachment.provideCardDetailRepo
import app.binding.FragmentDeliveryHistoryBinding
import com.eldarel.wallet.utils.view.viewBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class DeliveryHistoryFragment : BaseFragment2(R.layout.fragment_delivery_history) {

    private val binding by viewBinding(FragmentDeliveryHistoryBinding::bind)
    val viewModel by lazy { createViewModel(DeliveryHistoryViewModel()) }

    /**
     * Shared by every load: finishing any page clears the loading flag, which stops the refresh
     * spinner through the observer below.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            viewModel.loading.postValue(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        configureWebView()

        // Reads the value present at this moment instead of observing it, so the page loads here
        // only if card detail has already been emitted with a non-null URL.
        viewModel.cardDetail.value?.orderHistoryUrl?.let {
            viewModel.orderHistoryUrl = it
            loadOrderHistoryUrl()
        }

        // Refresh does not fetch card detail again; it reloads the URL stored on the view model.
        swipeRefresh.setOnRefreshListener { onRefresh() }

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed while
        // the fragment remains.
        viewModel.loading.observe(viewLifecycleOwner) {
            updateRefreshing(it)
        }
    }

    // configure WebView
    @SuppressLint("SetJavaScriptEnabled")
    private fun FragmentDeliveryHistoryBinding.configureWebView() = with(webView) {
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = true
        // Inside with(webView), the bare name would resolve to the WebView's own property, so the
        // qualifier is needed to assign the fragment's client field.
        webViewClient = this@DeliveryHistoryFragment.webViewClient
        webChromeClient = WebChromeClient()
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    // on Refresh events
    private fun FragmentDeliveryHistoryBinding.onRefresh() {
        loadOrderHistoryUrl()
    }

    // update Refreshing state
    private fun FragmentDeliveryHistoryBinding.updateRefreshing(show: Boolean) {
        swipeRefresh.isRefreshing = show
    }

    private fun FragmentDeliveryHistoryBinding.loadOrderHistoryUrl() {
        webView.loadUrl(viewModel.orderHistoryUrl ?: "")
        // Setting the flag to true after starting the load turns the spinner on; onPageFinished
        // later posts false to turn it off.
        viewModel.loading.postValue(true)
    }

    class DeliveryHistoryViewModel : BaseViewModel() {

        private val repo = provideCardDetailRepo()

        val cardDetail: LiveData<CardDetail> = repo.cardDetailData

        /**
         * Kept here so refreshes reuse the URL captured in onViewCreated without reading
         * cardDetail again.
         */
        var orderHistoryUrl: String? = null

        val loading = MutableLiveData(false)
    }
}
