/*
 * Keeps the WebView's pending file-chooser and location callbacks between a page's request and the
 * host's answer. onShowFileChooser stores its callback and asks the host to start the chooser with
 * REQUEST_SELECT_FILE, and onActivityResult later answers that callback and clears it.
 * onGeolocationPermissionsShowPrompt answers at once when fine location is already granted.
 * Otherwise it stores the origin and callback and asks the host for the permissions with
 * REQUEST_LOCATION, and onRequestPermissionsResult answers and clears them.
 */
package webclient

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat

/**
 * The chrome client of the app's web screens: reports loading progress, lets pages pick files
 * (through an activity started by the host) and ask for the location (through a permission
 * request made by the host). The host forwards the results to onActivityResult and
 * onRequestPermissionsResult.
 */
class AppWebChromeClient(
    private val activity: Activity,
    private val listener: Listener
) : WebChromeClient() {

    interface Listener {
        fun onProgressChanged(view: WebView?, newProgress: Int)
        fun onStartActivityForResult(intent: Intent?, code: Int, message: String?)
        fun onRequestPermissions(permissions: List<String>, requestCode: Int)
    }

    /**
     * Only one chooser is pending at a time; WebView expects each of these callbacks to be
     * answered once, or the page cannot open another chooser.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var geolocationOrigin: String? = null
    private var geolocationCallback: GeolocationPermissions.Callback? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener.onProgressChanged(view, newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A chooser still open is answered with nothing before the new one takes its place.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        val intent = fileChooserParams?.createIntent()
            ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        listener.onStartActivityForResult(intent, REQUEST_SELECT_FILE, "Cannot open the file chooser")
        // Returning true tells WebView the app handles the chooser and will call filePathCallback
        // itself.
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) {
            // The last argument false means WebView does not remember the grant, so the origin is
            // asked again next time.
            callback?.invoke(origin, true, false)
        } else {
            geolocationOrigin = origin
            geolocationCallback = callback
            listener.onRequestPermissions(
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION
            )
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_SELECT_FILE) return
        // On cancel or any other result the page receives null, meaning no file was picked.
        val result = if (resultCode == Activity.RESULT_OK) FileChooserParams.parseResult(resultCode, data) else null
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_LOCATION) return
        // Either location permission counts: [DENIED, GRANTED] gives true, and an empty array from
        // an interrupted request gives false.
        val granted = grantResults.isNotEmpty() && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        geolocationCallback?.invoke(geolocationOrigin, granted, false)
        geolocationCallback = null
        geolocationOrigin = null
    }

    companion object {
        /**
         * The host must pass these same codes back; any other code is ignored by both result
         * methods.
         */
        const val REQUEST_SELECT_FILE = 8
        const val REQUEST_LOCATION = 9
    }
}
