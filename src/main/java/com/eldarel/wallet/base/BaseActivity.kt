/*
 * Abstract activity base that routes the base context and menu inflater through Lokalise, keeps
 * one lazily built loading dialog that subclasses show and hide, and sets up a toolbar from fixed
 * view ids. Back presses go first to a BackHandler among nested child fragments, then to the
 * default handling.
 */
package com.eldarel.wallet.base

import android.content.Context
import android.view.MenuInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lokalise.sdk.LokaliseContextWrapper
import com.lokalise.sdk.menu_inflater.LokaliseMenuInflater
import com.eldarel.tsumoro.R
import kotlin.system.exitProcess
import ui.LoadingDialog

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Built on first access, so a dismiss in onDestroy also creates it if it was never shown.
     */
    val loadingDialog: AlertDialog? by lazy {
        LoadingDialog().create(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The `!!` throws if the platform passes a null context.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase!!))
    }

    override fun getMenuInflater(): MenuInflater {
        return LokaliseMenuInflater(this)
    }

    fun showLoadingDialog() {
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /*
    if there is no title id in param, ignore title text
     */
    open fun initToolbar(@StringRes titleText: Int = 0, withBack: Boolean = true, onClickNav: () -> Unit = { onBackPressed() }) {
        // 0 means no resource, so null goes on and the other overload keeps the title text the
        // layout already has.
        val titleStr = if (titleText != 0) {
            getString(titleText)
        } else {
            null
        }
        initToolbar(titleStr, withBack, onClickNav)
    }

    open fun initToolbar(titleString: String?, withBack: Boolean = true, onClickNav: () -> Unit = { onBackPressed() }) {

        // The layout must contain both ids, or the toolbar calls below fail.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.titleToolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(withBack)

        val drawable = R.drawable.ic_left_arrow

        // The arrow icon is set even when withBack is false.
        toolbar.setNavigationIcon(drawable)
        toolbar.setNavigationOnClickListener { onClickNav() }
        if (!titleString.isNullOrBlank()) {
            toolbarTitle.text = titleString
        }
    }

    override fun onBackPressed() {
        // The first child fragment that is a BackHandler may consume the back press.
        val fragments = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        val handler = fragments.filterIsInstance<BackHandler>().firstOrNull()
        if (handler?.handleBack() != true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    fun exitApp() {
        finishAffinity()
        // Ends the process after finishAffinity closes this task's activities.
        exitProcess(0)
    }
}
