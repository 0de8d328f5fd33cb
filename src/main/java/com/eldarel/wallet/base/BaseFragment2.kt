/*
 * A base fragment that adds a lazily built loading dialog, toolbar setup, shortcuts to the
 * fragment's NavController and detection of the soft keyboard. Keyboard tracking keeps the
 * registered listener and the view it was added to in two fields. Both
 * setKeyboardVisibilityListener and onDestroy clear them through removeKeyboardListener, so at
 * most one listener is registered per fragment.
 */
package com.eldarel.wallet.base

import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.eldarel.tsumoro.R
import ui.LoadingDialog

abstract class BaseFragment2(layoutId: Int) : Fragment(layoutId) {
    /**
     * Built on first access from requireContext(), so it must not be read before the fragment is
     * attached.
     */
    val loader: AlertDialog? by lazy { LoadingDialog().create(requireContext()) }

    /**
     * Kept with keyboardRootView so the listener is removed from the same ViewTreeObserver it was
     * added to.
     */
    private var keyboardListener: KeyboardVisibilityListener? = null
    private var keyboardRootView: View? = null

    /**
     * Clears both fields even when no listener is registered, so repeated calls are harmless.
     */
    private fun removeKeyboardListener() {
        keyboardListener?.let { keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        keyboardRootView = null
    }

    /**
     * Installs the view's R.id.toolbar as the activity's support action bar, sets the gravity of
     * R.id.titleToolbar and optionally adds a back arrow; open so subclasses can override it.
     */
    protected open fun View.initToolbar(
        title: String?,
        isShowBack: Boolean = true,
        gravity: Int = Gravity.CENTER,
        onClickNav: () -> Unit = { activity?.onBackPressed() }
    ) {
        // Everything below is posted to the view's message queue, so it runs later on the UI
        // thread, not during this call.
        this.let { view ->
            view.post {
                val appCompactActivity = activity as? AppCompatActivity
                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                val titleToolbar = view.findViewById<TextView>(R.id.titleToolbar).apply {
                    this.gravity = gravity
                }
                // Runs only when the host is an AppCompatActivity; otherwise the toolbar is not
                // installed as action bar, though the icon and click handler below are still set.
                appCompactActivity?.setSupportActionBar(toolbar)
                appCompactActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(isShowBack)
                if (isShowBack) {
                    toolbar?.setNavigationIcon(R.drawable.ic_left_arrow)
                    toolbar?.setNavigationOnClickListener { onClickNav.invoke() }
                }
                // A null or blank title leaves the text the layout already shows.
                if (!title.isNullOrBlank()) titleToolbar.text = title
            }
        }
    }

    protected fun View.initToolbar(
        titleRes: Int = 0,
        isShowBack: Boolean = true,
        gravity: Int = Gravity.CENTER,
        onClickNav: () -> Unit = { activity?.onBackPressed() }
    ) {
        // A titleRes of 0 becomes a null title, so the existing toolbar text is kept.
        initToolbar(
            if (titleRes != 0) getString(titleRes) else null,
            isShowBack,
            gravity,
            onClickNav
        )
    }

    /**
     * Removing the global layout listener keeps the activity's view tree from holding it after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeKeyboardListener()
        loader?.dismiss()
    }

    /**
     * These helpers all go through findNavController(), which throws if the fragment is not hosted
     * by a NavHost.
     */
    fun navigate(action: androidx.navigation.NavDirections) {
        findNavController().navigate(action)
    }

    fun navigate(deepLink: Uri) {
        findNavController().navigate(deepLink, null)
    }

    fun navigate(id: Int, bundle: Bundle? = null) {
        findNavController().navigateTo(id, bundle)
    }

    fun navigateSelf(bundle: Bundle? = null) {
        findNavController().navigateToCurrent(bundle)
    }

    /**
     * Compares the root view's height with the visible window frame on each layout pass and
     * reports only changes of state.
     */
    class KeyboardVisibilityListener(
        private val view: View,
        private val listener: (keyboardState: Boolean) -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Starts false, so the first callback comes only when the keyboard is first detected as
         * shown.
         */
        private var keyboardVisible: Boolean = false
        private val minKeyboardHeight = 100
        /**
         * Threshold in dp: 100, plus 48 on API 21 and up, giving 148 dp.
         */
        private val keyboardThreshold = minKeyboardHeight + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0

        private val visibleFrame: Rect = Rect()

        override fun onGlobalLayout() {

            // Converted on every pass with the current display metrics; at density 2.0, 148 dp
            // becomes 296 px.
            val assumedKeyboardHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                keyboardThreshold.toFloat(),
                view.resources.displayMetrics
            ).toInt()

            view.getWindowVisibleDisplayFrame(visibleFrame)

            // The keyboard counts as shown once the hidden part of the root view reaches the threshold
            val isVisible = view.rootView.height - visibleFrame.height() >= assumedKeyboardHeight

            // An unchanged state is only logged, so the callback fires just on transitions; e.g.
            // root 1920 px, visible 1200 px hides 720 ≥ 296, which reports shown once.
            if (isVisible == keyboardVisible) Log.i("Keyboard state", "Ignoring global layout change...")
            else {
                keyboardVisible = isVisible
                this.listener(isVisible)
            }
        }
    }

    fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: (keyboardState: Boolean) -> Unit) {
        // Must be called while attached to an activity; a null activity makes the cast to
        // ViewGroup throw.
        val parentView = activity?.findViewById<View>(android.R.id.content) as ViewGroup
        // The first child of the content frame serves as the activity root whose height is
        // measured.
        val activityRootView = parentView.getChildAt(0)
        val viewTreeObserver = activityRootView.viewTreeObserver
        // Each call replaces the previous listener; it is removed when the fragment is destroyed.
        removeKeyboardListener()
        val listener = KeyboardVisibilityListener(activityRootView, onKeyboardVisibilityListener)
        keyboardListener = listener
        keyboardRootView = activityRootView
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

}
