/*
 * Small extension helpers for Android UI code: clipboard copy, CODE_128 barcode bitmaps, unit
 * conversion from the system display metrics, Retrofit error parsing, dialer intents and
 * Navigation back-stack results. setNavigationResult writes into the previous back-stack entry's
 * SavedStateHandle, and getSavedStateLiveData reads the current entry's handle. The two therefore
 * pair across a pop when they use the same key. lazyViewModel defers to createViewModel, which
 * must run on the main thread from a FragmentActivity or Fragment.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.bundle.AppModules
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import java.io.File
import retrofit2.Response

fun String.copyToClipboard(ctx: Context) {
    val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The string is used as both the clip label and its text.
    val clip = ClipData.newPlainText(this, this)
    clipboard.setPrimaryClip(clip)
}

fun String?.generateBarcode(): Bitmap? {
    return try {
        // A null receiver returns null before any encoding; the bitmap is 700 by 200 pixels.
        // Encoding failures from WriterException or IllegalArgumentException are logged and also
        // yield null.
        BarcodeEncoder().createBitmap(MultiFormatWriter().encode(this ?: return null, BarcodeFormat.CODE_128, 700, 200))
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        null
    }
}

fun Context.getColorCompat(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String = Settings.Secure.getString(
    this.contentResolver,
    Settings.Secure.ANDROID_ID
)

fun dpToPx(dp: Float): Float {
    // Uses the system resources, not a context, so the result ignores any per-context
    // configuration; at density 2.0, 16 dp gives 32.0 px.
    return (dp * (Resources.getSystem().displayMetrics.density))
}

fun dpToPxInt(dp: Int): Int {
    // toInt truncates: at density 1.5, 3 dp is 4.5 and becomes 4.
    return (dp * (Resources.getSystem().displayMetrics.density)).toInt()
}


fun Response<*>.parseErrorResponse(): ErrorResponse {
    val responseString = this.errorBody()?.string()
    return try {
        // A null error body makes the !! throw, which lands in the catch just as malformed JSON
        // does; the fallback keeps the HTTP status, e.g. code "404" and message "404 Not Found".
        AppModules.jsonConfig.decodeFromString(ErrorResponse.serializer(), responseString!!)
    } catch (e: Exception) {
        e.printStackTrace()
        val code = this.code().toString()
        val message = "${this.code()} ${this.message()}"
        ErrorResponse(message = message, responseCode = code)
    }
}

/**
 * The generic type is not checked at runtime. Make sure that you specify the type that is actually stored under the key
 * @param key String key that passed from previous screen, it should be match one another
 * @param T Data type that passed from the previous screen, it should be match one another
 */
fun <T> Fragment.getSavedStateLiveData(key: String): MutableLiveData<T>? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)
}

fun File.getFileSize(): Double {
    // Returns the length in bytes as a Double, and 0.0 when the file is absent.
    return if (!exists()) 0.0 else this.length().toDouble()
}

fun spToPx(sp: Int): Float {
    // scaledDensity includes the user's font scale, so the same number of sp can give a different
    // px value than dpToPx.
    return (sp * (Resources.getSystem().displayMetrics.scaledDensity))
}

fun <VM : ViewModel> LifecycleOwner.lazyViewModel(
    vm: () -> VM
): Lazy<VM> {
    // Neither the factory lambda nor createViewModel runs until the delegate is first read, so
    // read it on the main thread once the owner can reach its ViewModelStore.
    return lazy {
        createViewModel(vm())
    }
}

fun Context.dialPhoneNumber(number: String): Boolean {
    try {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            data = Uri.parse("tel:$number")
        }
        startActivity(intent)

        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

fun <T> Fragment.setNavigationResult(key: String, data: T) {
    // Nothing is stored when there is no previous entry, for example on the start destination.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, data)
}

fun <E> List<E>.toArrayList(): ArrayList<E> {
    // Copies the elements, so later changes to the returned list do not affect the receiver.
    return ArrayList(this)
}

@MainThread
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> LifecycleOwner.createViewModel(vm: VM): VM {
    return when (this) {
        is FragmentActivity -> ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>) = vm as T
        })[vm::class.java] as VM

        is Fragment -> ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>) = vm as T
        })[vm::class.java] as VM
        else -> error("undefined type")
    }
}
