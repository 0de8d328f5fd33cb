package extensions

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.dialog.ConfirmationDialog

/** Back one screen in the fragment's nav graph; closes the activity at the graph's start. */
fun Fragment.goBack() {
    val navigated = try {
        findNavController().navigateUp()
    } catch (e: IllegalStateException) {
        false
    }
    if (!navigated) activity?.finish()
}

/** Opens a chat with the given number in WhatsApp (or the browser when it is not installed). */
fun Activity.openWhatsApp(phone: String) {
    val number = phone.filter { it.isDigit() }
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number")))
}

fun Fragment.showConfirmationDialog(
    title: String,
    content: String,
    iconRes: Int,
    positiveText: String,
    positiveAction: () -> Unit,
    negativeText: String,
) {
    ConfirmationDialog.createWithTitle(title) {
        setContent(content)
        setIconRes(iconRes)
        setPositiveText(positiveText)
        setPositiveAction(positiveAction)
        setNegativeText(negativeText)
    }.showConfirmation(childFragmentManager)
}

/** A one-button message; onDismiss runs when it is closed. */
fun Fragment.showSuccessDialog(@StringRes messageRes: Int, onDismiss: () -> Unit) {
    AlertDialog.Builder(requireContext())
        .setMessage(messageRes)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}

/** Logs that a campaign (push or inbox message) was opened, with the campaign's parameters. */
@Suppress("UNUSED_PARAMETER")
fun trackCampaignOpened(application: Application, bundle: Bundle) {
    AnalyticsTracker.instance.logEvent("campaign_opened", bundle)
}

/** A fragment-scoped view model built by [factory]. */
inline fun <reified VM : ViewModel> Fragment.viewModelOf(noinline factory: () -> VM): Lazy<VM> =
    viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
        }
    }
