/*
 * Kotlin extension helpers for Android UI work: snackbars, toasts, the soft keyboard, visibility,
 * clickable spans, Glide image loading and intents that open other apps or the store listing. Most
 * Fragment overloads pass the call to the host activity or context through a safe call, so they do
 * nothing and return null when the fragment is detached. Opening another app first checks
 * isAppInstalled and shows a download dialog if that check fails. The three image loaders build
 * the same Glide chain and differ only in the source they load and the transform they apply.
 */
package app.analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.eldarel.tsumoro.R
import java.net.URLEncoder

/**
 * Anchors on the activity's content root, so no layout-specific view is needed. The duration is
 * either indefinite or long, never short, and the shown snackbar is returned so a caller can
 * dismiss an indefinite one.
 */
fun Activity.showSnackbar(message: String, isIndefinite: Boolean = false, withOkAction: Boolean = false): Snackbar {
    val snackbar = Snackbar.make(
        findViewById(android.R.id.content),
        message,
        if (isIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
    )
    // The OK action only dismisses the snackbar, so an indefinite snackbar without it stays until
    // the caller dismisses it.
    if (withOkAction) {
        snackbar.setAction(R.string.ok) {
            snackbar.dismiss()
        }
    }
    // The message text is recoloured after make() because that is when the snackbar view and its
    // text child exist.
    val text = snackbar.view.findViewById<TextView>(com.instabug.all.R.id.snackbar_text)
    text.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    snackbar.show()
    return snackbar
}

/**
 * getString needs an attached fragment, and the result is null when there is no host activity.
 */
fun Fragment.showSnackbar(
    @StringRes resString: Int,
    isIndefinite: Boolean = false,
    withOkAction: Boolean = false
) = activity?.showSnackbar(getString(resString), isIndefinite, withOkAction)

fun Fragment.showSnackbar(message: String, isIndefinite: Boolean = false, withOkAction: Boolean = false) =
    activity?.showSnackbar(message, isIndefinite, withOkAction)

fun Fragment.showKeyboard() = activity?.showKeyboard()

/**
 * A safe cast means a missing input service does nothing instead of throwing. Because this is a
 * toggle, calling it while the keyboard is open hides the keyboard.
 */
fun Activity.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Fragment.showToast(@StringRes messageRes: Int) = context?.showToast(messageRes)

fun Fragment.showToast(message: String) = context?.showToast(message)

fun Context.showToast(@StringRes resString: Int) = showToast(getString(resString))

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * Limiting the intent to packageName makes that app, not a browser, handle the uri. If the package
 * is missing or disabled, the download dialog is shown and no activity is started.
 */
private fun openAppOrFallback(activity: Activity, appName: String, uri: String, packageName: String) {
    if (activity.isAppInstalled(packageName)) {
        Intent(Intent.ACTION_VIEW).run {
            setPackage("$packageName")
            data = Uri.parse(uri)
            activity.startActivity(this)
        }
    } else {
        DialogHelper.showDownloadAppDialog(activity, appName, packageName)
    }
}

/**
 * Example: phone "123" and text "hi there" give send?phone=123&text=hi+there, because URLEncoder
 * turns spaces into plus signs. Null or blank text leaves out the text parameter.
 */
fun Activity.shareToWhatsApp(phone: String, text: String? = null) {
    openAppOrFallback(
        activity = this,
        appName = "Whatsapp",
        uri = "https://api.whatsapp.com/send?phone=$phone" +
                if (text.isNullOrBlank()) "" else "&text=${URLEncoder.encode(text, "UTF-8")}",
        packageName = "com.whatsapp"
    )
}

/**
 * Returns null for empty text, non-numeric text such as "12a", or values outside the Int range.
 */
fun Editable.parseInt() = "$this".toIntOrNull()

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Only the first occurrence, found by indexOf, gets the span. For "terms and terms" with clickable
 * "terms", the span covers indices 0 to 5. If the text is absent, the spannable is returned
 * unchanged, and it is the same instance either way, so calls can be chained.
 */
fun Spannable.makeClickableSpan(clickable: String, underline: Boolean, @ColorInt color: Int?, onClick: () -> Unit): Spannable {
    if (contains(clickable)) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = onClick.invoke()
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // A null color keeps the colour set by super.updateDrawState.
                color?.let { ds.color = color }
                ds.isUnderlineText = underline
            }
        }
        val startIndexOfLink: Int = indexOf(clickable)
        setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + clickable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun Fragment.triggerBackPress() = activity?.onBackPressed()

/**
 * Starts with the view itself and then walks up through its parents, returning the first one whose
 * id matches. The walk ends with null when a parent is not a ViewGroup, as at the view root.
 */
fun findParentWithId(view: View, @IdRes id: Int): ViewGroup? {
    var currentView: View? = view
    while (currentView != null) {
        if (currentView.id == id) {
            return currentView as ViewGroup
        }
        currentView = if (currentView.parent is ViewGroup) {
            currentView.parent as ViewGroup
        } else {
            null
        }
    }
    return null
}

fun View.hide() {
    visibility = View.GONE
}

fun ImageView.setGrayscale(grayscale: Boolean) {
    // Zero saturation renders the image in grayscale
    val matrix = if (grayscale) ColorMatrix().apply { setSaturation(0f) } else null

    // Constructor where a ColorMatrix can be passed to the color filter
    colorFilter = matrix?.let { ColorMatrixColorFilter(it) }
}

fun Fragment.hideKeyboard() = activity?.hideKeyboard()

/**
 * Uses a new View when nothing has focus, so there is always a view to read a window token from.
 */
fun Activity.hideKeyboard() {
    val view: View = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Passing this as the parent lets the layout's root params be resolved against this group even
 * when attachToRoot is false.
 */
fun ViewGroup.inflateView(layoutId: Int, attachToRoot: Boolean): View {
    val layoutInflater = LayoutInflater.from(context)
    return layoutInflater.inflate(layoutId, this, attachToRoot)
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Both lookups throw NameNotFoundException for an unknown package, which becomes false. An
 * installed package counts only if it is enabled.
 */
fun Context.isAppInstalled(packagename: String): Boolean {
    return try {
        val packageManager: PackageManager = packageManager ?: return false
        packageManager.getPackageInfo(packagename, 0)
        packageManager.getApplicationInfo(packagename, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Gives false when the fragment has no activity.
 */
fun Fragment.isAppInstalled(packagename: String) = activity?.isAppInstalled(packagename) ?: false

fun ImageView.loadImage(
    bitmap: Bitmap?, centerCrop: Boolean = false, @DrawableRes placeholder: Int = R.drawable.no_image_default
) {
    // The default is fitCenter, and centerCrop replaces it when requested.
    Glide.with(context)
        .load(bitmap)
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .apply(if (centerCrop) RequestOptions.centerCropTransform() else RequestOptions.fitCenterTransform())
        .into(this)
}

fun ImageView.loadImage(
    url: String?, centerCrop: Boolean = false, @DrawableRes placeholder: Int = R.drawable.no_image_default
) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .apply(if (centerCrop) RequestOptions.centerCropTransform() else RequestOptions.fitCenterTransform())
        .into(this)
}

/**
 * RoundedCorners takes its radius in pixels and is the only transform applied here.
 */
fun ImageView.loadRoundedImage(url: String?, @Px cornerRadius: Int, @DrawableRes placeholder: Int = R.drawable.no_image_default) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .transform(RoundedCorners(cornerRadius))
        .into(this)
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.onEndDrawableClicked(onClicked: (e: EditText) -> Unit) {
    // Example: with width 400 and totalPaddingRight 60, a touch at x >= 340 hits the drawable
    // area. Every event in that area is consumed, so the callback fires once, on ACTION_UP, and
    // the field's default touch handling does not run there.
    setOnTouchListener { v, event -> // Check if the click event is on the end drawable
        if (v is EditText && event.x >= (v.width - v.totalPaddingRight)) {
            if (event.action == MotionEvent.ACTION_UP) onClicked(this)
            return@setOnTouchListener true
        }
        false // Allow default behavior if not clicking on the end drawable
    }
}

/**
 * Tries the web listing first and uses the market scheme if no activity handles it. The fallback
 * is not caught, so it throws if that also fails.
 */
fun Activity.openPlayStore() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.eldarel.tsumoro")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.eldarel.tsumoro")))
    }
}

/**
 * Same order as the Activity version, but it goes through Fragment.startActivity, which needs an
 * attached host.
 */
fun Fragment.openPlayStore() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.eldarel.tsumoro")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.eldarel.tsumoro")))
    }
}

/**
 * Clears both focus flags, so a read-only field can't be focused by touch or by keyboard. The
 * default inputType 0 is TYPE_NULL, so to restore editing a caller must pass the wanted type.
 */
fun EditText.setReadOnly(readOnly: Boolean, inputType: Int = 0) {
    isFocusable = !readOnly
    isFocusableInTouchMode = !readOnly
    this.inputType = inputType
}

fun androidx.fragment.app.DialogFragment.setStatusBarColor(@ColorRes color: Int) {
    // Acts only when the dialog and its window exist. The flag is needed for statusBarColor to be
    // drawn.
    dialog?.window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(context, color)
    }
}
