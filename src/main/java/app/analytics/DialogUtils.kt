package app.analytics

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.wallet.api.Resource
import com.eldarel.tsumoro.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The screens' shared handling of a call's state in a dialog: a failure (a Resource.Error or any
 * other failure value, see isFailure) opens a dialog with its text and an OK button; loading and
 * empty states show nothing, the screen renders them itself.
 */
object DialogUtils {

    /** Shows the failure in a dialog; anything that is not a failure is ignored. */
    fun showError(fragment: Fragment, resource: Any?) {
        fragment.context?.let { showError(it, resource) }
    }

    /** Activity (context) form of showError. */
    fun showError(context: Context, resource: Any?) {
        context.showErrorDialog(resource)
    }

    /** The result of an action the user started: a failure is shown, a success needs no dialog. */
    fun showResult(fragment: Fragment, resource: Any?) = showError(fragment, resource)

    /** Handles a state observed by the screen: only its failure reaches the user. */
    fun handle(fragment: Fragment, resource: Any?) = showError(fragment, resource)

    fun handleResource(fragment: Fragment, resource: Any?) = showError(fragment, resource)

    /**
     * The answer of a submit: a failure is shown as its error; a success whose body carries a
     * "message" text shows that text in the same dialog form.
     */
    fun handleResponse(context: Context, resource: Resource<*>) {
        if (resource is Resource.Success) {
            val message = ((resource.data as? JsonObject)?.get("message") as? JsonPrimitive)
                ?.takeIf { it.isString }?.content
            if (!message.isNullOrBlank()) {
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            return
        }
        showError(context, resource)
    }
}
