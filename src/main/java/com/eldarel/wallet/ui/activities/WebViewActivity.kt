/*
 * Opens a URL in a single-screen web navigation graph. createIntent carries the URL as intent
 * data, plus an optional title. onCreate reads both back, rewrites the custom schemes and starts
 * the graph at the web fragment with them as arguments. If no URL arrived, it shows an error
 * snackbar and finishes instead.
 */
package com.eldarel.wallet.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.analytics.showSnackbar
import app.binding.WebViewBinding3
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.ui.common.web.GeneralWebFragment

class WebViewActivity : BaseActivity() {
    private val binding: WebViewBinding3 by lazy(LazyThreadSafetyMode.NONE) {
        WebViewBinding3.inflate(layoutInflater)
    }
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).findNavController()
    }

    companion object {
        fun createIntent(context: Context, url: String, title: String? = null): Intent {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                data = Uri.parse(url)
                // Null or blank titles are not stored, so getStringExtra later returns null for
                // them.
                if (title?.isNotBlank() == true) {
                    putExtra("title", title)
                }
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val url = intent.dataString

        // Covers a missing data URI as well as an empty one. In either case the activity closes
        // without building the graph.
        if (url.isNullOrBlank()) {
            showSnackbar(resources.getString(R.string.something_went_wrong))
            finish()
        } else {
            // Map the app's custom web schemes to plain http
            val fixedUrl = url.replace("webtada://", "http://").replace("webhttp://", "http://")

            val graph = navController.navInflater.inflate(R.navigation.general_web_nav)
            graph.setStartDestination(R.id.generalWebFragment)
            navController.setGraph(
                graph,
                GeneralWebFragment.createArguments(fixedUrl, intent.getStringExtra("title")),
            )
        }
    }
}
