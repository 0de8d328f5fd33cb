/*
 * Shows a web page in a fragment with a toolbar title, a back button and a reload button. The URL
 * and optional title arrive through createArguments. onViewCreated loads the URL, or shows a
 * message and finishes the activity when the URL is blank. Two lazy clients connect the page to
 * the fragment: they start activities, request runtime permissions, and hide the loading indicator
 * when a page completes. Activity and permission results are passed back to the same chrome client
 * instance, so it can finish requests it started.
 */
package com.eldarel.wallet.ui.common.web

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.databinding.FragmentGeneralWebBinding
import com.eldarel.wallet.utils.view.viewBinding
import app.analytics.showSnackbar
import webclient.AppWebChromeClient
import webclient.AppWebViewClient

class GeneralWebFragment: BaseFragment2(R.layout.fragment_general_web) {

    private val url by lazy {
        arguments?.getString(URL) ?: ""
    }

    private val binding by viewBinding {
        FragmentGeneralWebBinding.bind(it)
    }

    /**
     * Created on first access from loadUrl, which needs an attached activity; later result
     * callbacks reuse this instance.
     */
    private val chromeClient by lazy {
        AppWebChromeClient(requireActivity(), object : AppWebChromeClient.Listener {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only a finished load (progress 100) hides the spinner; the try keeps a late
                // callback from crashing if the binding can no longer be read.
                if (newProgress == 100) {
                    try {
                        binding.refreshButton.hideLoading()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onStartActivityForResult(intent: Intent?, code: Int, message: String?) {
                try {
                    // The result for this code comes back through onActivityResult, which hands it
                    // to the chrome client.
                    startActivityForResult(intent, code)
                } catch (e: Exception) {
                    // Falls back to a generic text when the client gives a null or blank message,
                    // such as "  ".
                    val errorMessage = if (message.isNullOrBlank()) {
                        "Something went wrong"
                    } else {
                        message
                    }
                    Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            override fun onRequestPermissions(permissions: List<String>, requestCode: Int) {
                requestPermissionsSafely(
                    permissions,
                    requestCode
                )
            }
        })
    }

    private val webViewClient by lazy {
        AppWebViewClient(requireActivity(), object : AppWebViewClient.Listener {
            override fun onStartActivity(intent: Intent?) {
                // Null intents from the view client are ignored instead of being started.
                if (intent != null) {
                    startActivity(intent)
                }
            }
        })
    }

    private fun requestPermissionsSafely(
        permissions: List<String>,
        requestCode: Int
    ) {
        // Runtime permission requests exist only from API 23 (M); on older devices the request is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions.toTypedArray(), requestCode)
        }
    }

    private fun onReloadClick() {
        binding.run {
            // Shows the spinner again; the chrome client hides it when the reloaded page reports
            // 100.
            webView.reload()
            refreshButton.showLoading()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrl(url: String) {
        binding.run {
            backButton.setOnClickListener {
                onBackClick()
            }
            // Hidden again by the chrome client at progress 100.
            refreshButton.showLoading()

            webView.setVerticalScrollBarEnabled(true)
            webView.setHorizontalScrollBarEnabled(true)
            webView.webViewClient = webViewClient
            webView.webChromeClient = chromeClient
            webView.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                pluginState = WebSettings.PluginState.ON
                mediaPlaybackRequiresUserGesture = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setAppCacheEnabled(true)
                setAppCachePath(activity?.cacheDir?.absolutePath)
                setAllowFileAccess(false)
                setAllowContentAccess(false)
                // LOAD_DEFAULT
                cacheMode = -1
                databaseEnabled = true
                setGeolocationEnabled(true)
                setGeolocationDatabasePath(context?.cacheDir?.absolutePath)
            }

            webView.loadUrl(url)
        }
    }

    private fun onBackClick() {
        binding.run {
            // Back first steps through the WebView's own history and leaves through the activity
            // only on its first page.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, so the chrome client can complete a request it started through
        // onStartActivityForResult.
        chromeClient.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only REQUEST_SELECT_FILE (8) gets per-permission handling here, but every request code
        // still reaches the chrome client below.
        when (requestCode) {
            REQUEST_SELECT_FILE -> {
                // permissions and grantResults are read together by index, so each entry pairs one
                // permission with its result.
                for (i in permissions.indices) {
                    val grantResult = grantResults[i]
                    val permission = permissions[i]

                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permission
                        )
                    }
                }
            }
        }

        chromeClient.onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A blank URL, for example from missing arguments, never reaches the WebView; the host
        // activity is finished instead.
        if (url.isNotBlank()) {
            loadUrl(url)
        } else {
            val message = resources.getString(R.string.something_went_wrong)
            showSnackbar(message)
            requireActivity().finish()
        }

        binding.run {
            // The title is optional: createArguments leaves it out when null or blank, and the
            // toolbar then keeps its layout text.
            arguments?.getString(TITLE)?.let {
                toolbarTitle.setText(it)
            }

            refreshButton.setOnClick {
                onReloadClick()
            }
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        fun createArguments(
            url: String,
            title: String?
        ) = Bundle().apply {
            putString(URL, url)

            // Leaving out a null or blank title lets onViewCreated skip setting it.
            if (!title.isNullOrBlank()) {
                putString(TITLE, title)
            }
        }

        /**
         * Request code checked in onRequestPermissionsResult for per-permission handling.
         */
        private const val REQUEST_SELECT_FILE = 8
    }

}
