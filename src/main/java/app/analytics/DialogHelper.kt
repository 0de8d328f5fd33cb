/*
 * Builds and shows modal dialogs inflated from view bindings: an info dialog, a confirmation with
 * optional buttons, a store download prompt, a card-action notice and a receipt-scan result. The
 * Fragment variants forward to the host activity and return null without showing anything when the
 * fragment is not attached. Dialogs built through a lazy are created on the first read of value,
 * when the view is set, and the click listeners later read the same instance to dismiss it.
 * showReceiptResultDialog turns an error message or scan response into title, content, icon and
 * button text and hands them to ConfirmationDialog.
 */
package app.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.binding.CelebrationDialogBinding
import app.binding.ConfirmationDialogBinding
import app.binding.DialogInfoBinding
import app.card.CardAction
import app.dialog.ConfirmationDialog
import com.eldarel.common.model.network.response.ScanReceiptResponse
import com.eldarel.tsumoro.R

fun Activity.showInfoDialog(
    @DrawableRes imageResource: Int,
    message: String?,
    btnTitle: String?,
    onClicked: () -> Unit
) {
    // Cancelable, so back or an outside tap closes it without running onClicked.
    val dialog = AlertDialog.Builder(this)
        .setCancelable(true)
        .create()
    val binding = CelebrationDialogBinding.inflate(this.layoutInflater)
    binding.image.setImageResource(imageResource)
    binding.message.text = message
    binding.actionButton.text = btnTitle
    // The dialog is dismissed first and onClicked runs afterwards.
    binding.actionButton.setOnClickListener {
        dialog.dismiss()
        onClicked()
    }
    dialog.setView(binding.root)
    dialog.show()
}

fun Fragment.showConfirmDialogForFragment(
    title: String,
    message: String,
    imageResource: Int = 0,
    textPositive: String = "",
    onClickedPositive: () -> Unit = {},
    textNegative: String = "",
    onClickedNegative: () -> Unit = {}
): Unit? {
    // The defaults leave both texts blank, so unless texts are given only the close button
    // appears, and it runs onClickedNegative.
    return activity?.showConfirmDialogForActivity(
        title,
        message,
        imageResource,
        textPositive,
        onClickedPositive,
        textNegative,
        onClickedNegative
    )
}

fun Activity.showConfirmDialogForActivity(
    title: String,
    message: String,
    imageResource: Int,
    textPositive: String,
    onClickedPositive: () -> Unit,
    textNegative: String,
    onClickedNegative: () -> Unit
) {
    val dialog =
        lazy {
            AlertDialog.Builder(this)
                .setCancelable(false)
                .create()
        }
    val binding = ConfirmationDialogBinding.inflate(layoutInflater)
    // 0 keeps whatever icon the layout already sets.
    if (imageResource != 0) binding.iconView.setImageResource(imageResource)
    binding.titleText.text = title
    binding.contentText.text = message
    binding.positiveButton.text = textPositive
    binding.negativeButton.text = textNegative

    // A blank label hides its button, e.g. textPositive "OK" with textNegative "" shows the
    // positive and close buttons.
    binding.negativeButton.visibility = if (textNegative.isBlank()) View.GONE else View.VISIBLE
    binding.positiveButton.visibility = if (textPositive.isBlank()) View.GONE else View.VISIBLE


    // The close button stands in for the negative button, so exactly one of the two is visible and
    // both run onClickedNegative.
    binding.closeButton.visibility = if (textNegative.isBlank()) View.VISIBLE else View.GONE


    binding.positiveButton.setOnClickListener {
        // Callbacks run before dismissal here, the reverse of the order in showInfoDialog and the
        // card-action dialog.
        onClickedPositive()
        dialog.value.dismiss()
    }

    binding.negativeButton.setOnClickListener {
        onClickedNegative()
        dialog.value.dismiss()
    }

    binding.closeButton.setOnClickListener {
        onClickedNegative()
        dialog.value.dismiss()
    }

    dialog.value.setView(binding.root)
    dialog.value.show()
}

fun Activity.showDownloadAppDialog(nameApp: String, appPackageName: String) {
    return AlertDialog.Builder(this)
        .setTitle(String.format(getString(R.string.opps_your_apps_is_missing), nameApp))
        .setMessage(R.string.please_download_and_sign_in)
        .setPositiveButton(R.string.download_now) { dialog, _ ->
            try {
                // The https store page is tried first; if no activity can open it, the market
                // scheme is tried with the same package name.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appPackageName}")))
            }
            // The dialog closes only after a start attempt has been made.
            dialog.dismiss()
        }
        .setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        .create()
        .show()
}

fun Fragment.showCardActionDialogForFragment(
    action: Int,
    onClickedPositive: () -> Unit
): Unit? {
    // Returns null and shows nothing when the fragment has no activity.
    return activity?.showCardActionDialogForActivity(
        action,
        onClickedPositive
    )
}

fun Activity.showCardActionDialogForActivity(
    action: Int,
    onClickedPositive: () -> Unit
) {
    val dialog =
        lazy {
            // Cancelable, so closing it by back or an outside tap skips onClickedPositive.
            AlertDialog.Builder(this)
                .setCancelable(true)
                .create()
        }
    val binding = DialogInfoBinding.inflate(layoutInflater)

    // action is matched against the CardAction values. HIDE and UNHIDE share one icon but get
    // their own strings, and any other value falls back to the logo and the something_went_wrong
    // texts.
    binding.iconImage.setImageResource(
        when {
            action == CardAction.REMOVE.value -> R.drawable.ic_recycling_bin
            action == CardAction.HIDE.value || action == CardAction.UNHIDE.value -> R.drawable.ic_hidden
            else -> R.drawable.ic_logo_tada_wallet_outline
        }
    )
    binding.titleText.text = binding.root.context.resources.getString(
        when {
            action == CardAction.REMOVE.value -> R.string.delete_title
            action == CardAction.HIDE.value -> R.string.hidden_title
            action == CardAction.UNHIDE.value -> R.string.unhidden_title
            else -> R.string.something_went_wrong
        }
    )
    binding.descriptionText.text = binding.root.context.resources.getString(
        when {
            action == CardAction.REMOVE.value -> R.string.delete_description
            action == CardAction.HIDE.value -> R.string.hidden_description
            action == CardAction.UNHIDE.value -> R.string.unhidden_description
            else -> R.string.something_went_wrong
        }
    )
    binding.okButton.setOnClickListener {
        // Dismisses first, then runs the callback.
        dialog.value.dismiss()
        onClickedPositive()
    }
    dialog.value.setView(binding.root)
    dialog.value.show()
}

fun Fragment.showReceiptResultDialog (
    isError: Boolean,
    errorMessage: String? = "",
    scanReceiptResponse: ScanReceiptResponse? = null,
    positiveAction: () -> Unit
) {
    val secondValue: String
    val thirdValue: String

    // Error messages are classified by case-insensitive substring, checked in the order "used",
    // "expired", "not valid", so "code used, not valid" counts as used.
    val textTitle = when {
        isError -> {
            when {
                errorMessage?.lowercase()?.contains("used") == true -> getString(R.string.label_oops)
                errorMessage?.lowercase()?.contains("expired") == true -> getString(R.string.oh_no_warning)
                // errorMessage is non-null here because the previous test only succeeds for
                // non-null text. The "this card" test runs on the original text and is
                // case-sensitive: "not valid for this card" picks the wrong-program texts, while
                // "This card is not valid" gets the invalid ones.
                errorMessage?.lowercase()?.contains("not valid") == true -> if (errorMessage.contains("this card")) getString(R.string.label_oops) else getString(R.string.label_code_invalid)
                else -> getString(R.string.label_code_invalid)
            }
        }
        // With neither an error nor a response, the title and content are both "-".
        scanReceiptResponse != null -> {
            getString(R.string.label_congratulations)
        }
        else -> "-"
    }

    val textContent = when {
        isError -> {
            when {
                errorMessage?.lowercase()?.contains("used") == true -> getString(R.string.label_receipt_error_used)
                errorMessage?.lowercase()?.contains("expired") == true -> getString(R.string.label_receipt_error_expired)
                errorMessage?.lowercase()?.contains("not valid") == true -> if (errorMessage.contains("this card")) getString(R.string.label_receipt_error_wrong_program) else getString(R.string.label_receipt_error_invalid)
                else -> getString(R.string.label_receipt_error_invalid)
            }
        }
        scanReceiptResponse != null -> {
            // A null amount counts as 0.0, and a null unit or program name becomes empty before
            // formatting.
            val rawValue = scanReceiptResponse.point.amount ?: 0.0
            secondValue = scanReceiptResponse.point.unit.orEmpty()
            thirdValue = scanReceiptResponse.program.name.orEmpty()

            PriceFormatter.format(rawValue).let {
                val formattedValue = it // Use the formatted result
                val stringValue = R.string.label_receipt_earn_point

                // The earn-point string receives the formatted amount, unit and program name as
                // its three arguments, in that order.
                String.format(
                    getString(stringValue),
                    formattedValue,
                    secondValue,
                    thirdValue
                )
            }
        }
        else -> "-"
    }

    val iconRes = when {
        // Only a successful response gets the reward icon; errors and the empty case share the
        // not-found icon.
        isError -> R.drawable.dialog_receipt_not_found
        scanReceiptResponse != null -> R.drawable.dialog_receipt_reward
        else -> R.drawable.dialog_receipt_not_found
    }

    val btnText = when {
        isError -> when {
            // Only "not valid" gets the try-again label, so a message containing both "used" and
            // "not valid" shows the used title with the try-again button.
            errorMessage?.lowercase()?.contains("not valid") == true -> getString(R.string.try_again)
            else -> getString(R.string.got_it)
        }
        scanReceiptResponse != null -> getString(R.string.button_awesome_receipt)
        else -> getString(R.string.got_it)
    }


    // The negative text is set to an empty string and the positive action is passed as given; the
    // dialog is shown through this fragment's child fragment manager.
    val dialog = ConfirmationDialog.createWithTitle(textTitle) {
        setIconRes(iconRes)
        setContent(textContent)
        setPositiveText(btnText)
        setNegativeText("")
        setPositiveActionRaw(positiveAction)
    }
    dialog.showConfirmation(childFragmentManager)
}
