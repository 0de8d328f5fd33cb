/*
 * Opens a card's delivery-order page in a web view from a fragment. External URLs open directly.
 * Otherwise the order needs both a URL and a delivery code; an analytics event is logged, the
 * host's loader is shown, and an SSO token is fetched on the IO dispatcher from the lazily
 * resolved WalletApi. The result comes back on the main thread, where the loader is hidden and the
 * page opens with or without the token.
 */
package ui.deliveryorder

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.analytics.showToast
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import org.koin.core.KoinComponent
import com.eldarel.common.model.network.response.SSOTokenResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.activities.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeliveryOrderNavigation : KoinComponent {

    // The scope is taken up front; the instance itself is resolved on first use.
    val repository: WalletApi by getKoin()._scopeRegistry.rootScope.let { scope ->
        lazy<WalletApi> { scope.get(WalletApi::class, null, null) }
    }

    /**
     * Because withContext waits for its children, the returned Job has already finished when this
     * returns, so the callback has run on the main thread by then.
     */
    private suspend fun deliveryOrderTokenRequest(callback: (Resource<SSOTokenResponse>) -> Unit): Job =
        withContext(Dispatchers.IO) {
            val result = safeNetworkCall { repository.getSSOToken() }
            launch(Dispatchers.Main) {
                callback(result)
            }
        }

    fun open(host: BaseFragment2, cardDetail: CardDetail) {
        val loaderDialog = host.loader
        val deliveryOrder = cardDetail.deliveryOrder
        val url = deliveryOrder.urlType?.url
        val bundle = app.analytics.AnalyticsTracker.BundleFactory.cardDetailBundle(cardDetail)

        // External links skip the delivery-code check, the analytics event and the token request.
        if (deliveryOrder.urlType is CardDetail.DeliveryOrder.UrlType.External) {
            WebViewActivity.createIntent(
                context = host.requireActivity(),
                url = url.orEmpty(),
                title = cardDetail.merchant?.name
            ).run(host::startActivity)
        } else {
            if (url.isNullOrEmpty() || deliveryOrder.deliveryCode.isNullOrEmpty()) {
                host.showToast(R.string.something_went_wrong)
            } else {
                // The card analytics fields are copied into a new bundle before the delivery code
                // is added.
                android.os.Bundle().apply {
                    putAll(bundle)
                    putString("delivery_code", deliveryOrder.deliveryCode)
                }.also { bundle ->
                    AnalyticsTracker.instance.logEvent(
                        "delivery_order",
                        bundle
                    )
                }

                loaderDialog?.show()

                // The request runs in the fragment's lifecycle scope, so it is cancelled if that
                // lifecycle is destroyed before it finishes.
                host.lifecycleScope.launch {
                    deliveryOrderTokenRequest { result ->
                        loaderDialog?.hide()
                        // On success the token is appended as a d query parameter, so a URL ending
                        // in /order with token t1 becomes /order?d=t1.
                        if (result is Resource.Success) {
                            WebViewActivity.createIntent(
                                context = host.requireActivity(),
                                url = "$url?d=${result.data.token}",
                                title = cardDetail.merchant?.name
                            ).run(host::startActivity)
                        } else if (result is Resource.Error) {
                            // A failed token request still opens the page, just without the token.
                            WebViewActivity.createIntent(
                                context = host.requireActivity(),
                                url = url,
                                title = cardDetail.merchant?.name
                            ).run(host::startActivity)
                        } else {
                            // Any other Resource state shows a generic error toast instead.
                            host.showToast(R.string.something_went_wrong)
                        }
                    }
                }
            }
        }
    }
}
