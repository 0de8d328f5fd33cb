/*
 * Shows a perk's map page in a WebView once location permission is granted. onViewCreated starts
 * the shimmer placeholder and asks for permission. PermissionRequester then calls
 * onPermissionGranted or onPermissionDenied. On grant, the fragment observes MapViewModel.url,
 * which pairs the shared perk with one location fix; each non-null URL is loaded with the stored
 * token set as a cookie. The page's finish hides the shimmer, and navigating to the exit scheme
 * leaves the screen.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import com.google.android.gms.location.LocationResult
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.common.PrefKey
import app.binding.ShimmerWebViewBinding as ActivityHereWebBinding
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import livedata.combine.combineTwo
import permission.LocationProvider
import app.permission.PermissionRequester
import app.remoteconfig.RemoteConfig
import app.analytics.AnalyticsTracker
import app.analytics.createViewModel
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import app.analytics.triggerBackPress
import com.eldarel.wallet.utils.view.viewBinding
import viewmodel.PerkDetailViewModel

class HereMapFragment : BaseFragment2(R.layout.activity_here_web),
    PermissionRequester.PermissionListener {

    private val binding by viewBinding(ActivityHereWebBinding::bind)
    /**
     * Scoped to the activity, so this fragment reads the same perk as other fragments of that
     * activity.
     */
    private val parentViewModel by viewModels<PerkDetailViewModel>(ownerProducer = { requireActivity() })
    /**
     * Created lazily on first use, which happens only after permission is granted and the fragment
     * is attached.
     */
    private val mapViewModel by lazy { createViewModel(MapViewModel(parentViewModel)) }

    @SuppressLint("AddJavascriptInterface")
    private fun showMapPage(url: String) {
        val cookieManager = CookieManager.getInstance()
        // The cookie is set and flushed before loadUrl, so the first page request can already
        // carry it.
        cookieManager.setCookie(mapViewModel.baseUrl, "bearer_token = ${mapViewModel.token}")
        cookieManager.flush()

        binding.webView.apply {
            // Enable scrollbars
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            webViewClient = MapWebViewClient()

            webChromeClient = MapWebChromeClient()

            settings.apply {
                // To enable Java Script
                javaScriptEnabled = true
            }

            // Passing true also drops disk-cached files, so the page is fetched fresh on each
            // load.
            clearCache(true)

            // Finally loadURL
            loadUrl(url)
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        showToast(R.string.permission_location_here)
        this.triggerBackPress()
    }

    override fun onPermissionGranted(requestCode: Int) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        mapViewModel.url.observe(viewLifecycleOwner) { onUrlChanged(it) }
    }

    private fun onUrlChanged(url: String?) {
        // A null URL means the perk or the location is still missing, and no page is loaded.
        url?.let { showMapPage(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Dispatches the result to onPermissionGranted or onPermissionDenied on this listener.
        PermissionRequester.handlePermissionResult(
            requestCode, permissions, grantResults,
            this,
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shimmer.show()
        binding.shimmer.startShimmerAnimation()
        AnalyticsTracker.instance.trackScreen(viewName = "Here Map Street")
        // Nothing else starts the map, so the page loads only after a granted permission.
        PermissionRequester.requestLocationPermission(this, this)
    }

    private inner class MapWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.shimmer.apply {
                hide()
                stopShimmerAnimation()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            request?.url?.let {
                // This is a case-insensitive match anywhere in the URL. The super result is still
                // returned after the back press.
                if (it.toString().contains("wallet-app://exit", true)) {
                    triggerBackPress()
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private class MapWebChromeClient : WebChromeClient()

    class MapViewModel(parentVm: PerkDetailViewModel) : BaseViewModel() {

        private val config = RemoteConfig.getConfig()
        private val perkUrl = config?.herePerkUrl ?: "https://webview.wallet.example/here-perk"
        val baseUrl = config?.webViewUrl ?: "https://webview.wallet.example/"
        val token = app.preferences.getString(PrefKey.TokenJWT.toString(), null)

        /**
         * The block runs once when observed. It suspends until the first location result arrives,
         * stops the provider even if cancelled, and then emits a single, possibly null, location.
         */
        private val location = liveData(scope.coroutineContext + Dispatchers.Main) {
            var activeProvider: LocationProvider? = null
            val currentLocation: Location? = try {
                suspendCancellableCoroutine {
                    val locationProvider = LocationProvider(
                        context = app,
                        enableHighAccuracy = true,
                        callback = LocationUpdateCallback(it)
                    )
                    activeProvider = locationProvider
                    // The provider starts on the IO dispatcher while the coroutine stays suspended
                    // waiting for its callback.
                    scope.launch(Dispatchers.IO) {
                        locationProvider.start(app)
                    }
                }
            } finally {
                // activeProvider stays null if cancellation happens before the provider is
                // created.
                activeProvider?.stop()
            }
            emit(currentLocation)
        }

        /**
         * The result is null unless both the perk and the location are non-null.
         */
        val url = parentVm.perk.combineTwo(location) { perk, loc ->
            if (perk != null && loc != null) {
                buildUrl(loc.latitude, loc.longitude, perk.perkId)
            } else null
        }

        /**
         * For lat 52.5, lng 13.4 and perkId 7, this returns perkUrl followed by
         * "?lat=52.5&lng=13.4&perkId=7". mapOf keeps the insertion order, and the values are
         * joined without URL encoding.
         */
        private fun buildUrl(lat: Double, lng: Double, perkId: Int): String {
            val params = mapOf(
                "lat" to lat.toString(),
                "lng" to lng.toString(),
                "perkId" to perkId.toString(),
            )
            // The token is passed in the cookie, not in the query
            val tokenParam = "token=$token"

            return perkUrl + "?" + params.entries.joinToString("&") { "${it.key}=${it.value}" }
        }

        private class LocationUpdateCallback(
            private val continuation: CancellableContinuation<Location?>,
        ) : LocationProvider.Callback {
            /**
             * Single location changes are ignored; only batched results complete the wait.
             */
            override fun onLocationChanged(result: Location?) {}
            override fun onLocationResult(result: LocationResult?) {
                // Later results can arrive after the first, and resuming an already resumed
                // continuation would throw.
                if (continuation.isCompleted) return
                // lastLocation can be null, in which case a null location is emitted and no URL is
                // built.
                continuation.resume(result?.lastLocation)
            }
        }
    }
}
