package app.analytics

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.wallet.api.Resource
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import kotlinx.coroutines.CancellationException

// One place that turns the many failure shapes the screens hold (a Resource error, a thrown
// exception, a parsed error body, a plain text or a string resource) into text for the user.
// Screens import these under several names (showError, showResourceError, handleResource,
// handleResult, handleError, notifyError, ...); the import map points all of them here.

/**
 * The parsed error body of a failure, or null when the failure has none (no connection, a
 * timeout, an exception, a local message) or the value is not a failure at all.
 */
fun errorResponseOf(error: Any?): ErrorResponse? = when (error) {
    is ErrorResponse -> error
    is Resource.Error.Api -> error.errorMessage
    else -> null
}

/**
 * Whether the value stands for a failure that should reach the user. Loading, Empty and Success
 * resources, a load cancelled on its way (a reload replaced it), a NetworkState other than Error,
 * and null are not failures; anything else that is not a Resource is.
 */
fun isFailure(error: Any?): Boolean = when (error) {
    null -> false
    is Resource.Error.Unknown -> error.throwable !is CancellationException
    is Resource.Error -> true
    is Resource<*> -> false
    is network.NetworkState -> error is network.NetworkState.Error
    else -> true
}

/**
 * The text to show for a failure; a failure that carries no text of its own gives the generic
 * "something went wrong" text.
 */
fun errorMessageOf(context: Context, error: Any?): String {
    val generic = context.getString(R.string.something_went_wrong)
    return when (error) {
        is Resource.Error.Api -> error.errorMessage.message?.takeIf { it.isNotBlank() } ?: generic
        is Resource.Error.NoInternet -> context.getString(R.string.no_internet_connection)
        is Resource.Error.Timeout -> generic
        is Resource.Error.Unknown -> error.throwable.message?.takeIf { it.isNotBlank() } ?: generic
        is Resource.Error.Message -> error.message.ifBlank { generic }
        is ErrorResponse -> error.message?.takeIf { it.isNotBlank() } ?: generic
        is Throwable -> error.message?.takeIf { it.isNotBlank() } ?: generic
        is CharSequence -> error.toString().ifBlank { generic }
        is Int -> try {
            context.getString(error)
        } catch (e: Exception) {
            generic
        }
        else -> generic
    }
}

/**
 * Shows a failure as a short toast. With onErrorResponse given, the error body (null when the
 * failure has none) goes to it instead and nothing is shown here. Non-failures are ignored.
 */
fun Context.showError(error: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) {
    if (!isFailure(error)) return
    if (onErrorResponse != null) {
        onErrorResponse(errorResponseOf(error))
        return
    }
    Toast.makeText(this, errorMessageOf(this, error), Toast.LENGTH_SHORT).show()
}

/** Fragment form of Context.showError; a detached fragment shows nothing. */
fun Fragment.showError(error: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) {
    if (!isFailure(error)) return
    if (onErrorResponse != null) {
        onErrorResponse(errorResponseOf(error))
        return
    }
    context?.showError(error)
}

@JvmName("showErrorFor")
fun showError(fragment: Fragment, error: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) =
    fragment.showError(error, onErrorResponse)

/**
 * Like showError, but in a dialog with an OK button that the user has to close.
 */
fun Context.showErrorDialog(error: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) {
    if (!isFailure(error)) return
    if (onErrorResponse != null) {
        onErrorResponse(errorResponseOf(error))
        return
    }
    AlertDialog.Builder(this)
        .setMessage(errorMessageOf(this, error))
        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

/** Fragment form of Context.showErrorDialog; a detached fragment shows nothing. */
fun Fragment.showErrorDialog(error: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) {
    if (!isFailure(error)) return
    if (onErrorResponse != null) {
        onErrorResponse(errorResponseOf(error))
        return
    }
    context?.showErrorDialog(error)
}

@JvmName("showErrorDialogFor")
fun showErrorDialog(fragment: Fragment, error: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) =
    fragment.showErrorDialog(error, onErrorResponse)

/**
 * Handles the failure side of a state: shows the error (or hands its body to onError) and
 * ignores loading and success, which the caller renders itself.
 */
fun Fragment.handleResource(resource: Any?, onError: ((ErrorResponse?) -> Unit)? = null) =
    showError(resource, onError)

@JvmName("handleResourceFor")
fun handleResource(fragment: Fragment, resource: Any?, onError: ((ErrorResponse?) -> Unit)? = null) =
    fragment.showError(resource, onError)

/**
 * Same as handleResource, with the error body going to onErrorResponse.
 */
fun Fragment.handleError(state: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) =
    showError(state, onErrorResponse)

@JvmName("handleErrorFor")
fun handleError(fragment: Fragment, state: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) =
    fragment.showError(state, onErrorResponse)

/** Activity (context) form of handleError. */
fun Context.handleError(state: Any?, onErrorResponse: ((ErrorResponse?) -> Unit)? = null) =
    showError(state, onErrorResponse)

/**
 * Shows a message as a short toast: a text as given, a string resource id as its text, and a
 * failure as its error text. Blank text shows nothing.
 */
fun Context.showMessage(message: Any?) {
    val text = when (message) {
        null -> return
        is CharSequence -> message.toString()
        else -> errorMessageOf(this, message)
    }
    if (text.isBlank()) return
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.showMessage(message: Any?) {
    context?.showMessage(message)
}

fun Fragment.showMessage(@StringRes message: Int) {
    context?.showMessage(message)
}

@JvmName("showMessageFor")
fun showMessage(fragment: Fragment, message: Any?) = fragment.showMessage(message)

/** The no-connection text as a toast. */
fun Fragment.showNoConnectionError() {
    context?.showMessage(R.string.no_internet_connection)
}
