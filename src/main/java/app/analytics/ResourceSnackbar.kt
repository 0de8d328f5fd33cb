package app.analytics

import androidx.fragment.app.Fragment
import app.wallet.api.Resource
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a failed call as a snackbar with the failure's text (the server's message, else the
 * generic one). With [onAction] given, the snackbar gets a "See details" action that hands the
 * error body (null when the failure has none) to it. A detached fragment shows nothing.
 */
fun Fragment.showSnackbar(error: Resource.Error, onAction: ((ErrorResponse?) -> Unit)? = null): Snackbar? {
    val activity = activity ?: return null
    val snackbar = activity.showSnackbar(errorMessageOf(activity, error))
    if (onAction != null) {
        snackbar.setAction(R.string.label_see_details) {
            snackbar.dismiss()
            onAction(errorResponseOf(error))
        }
    }
    return snackbar
}
