/*
 * A base ViewModel that gives subclasses the app instance resolved through Koin, a lifecycle-bound
 * coroutine scope with a logging exception handler, an IO variant of that context and a LiveData
 * image loader.
 */
package com.eldarel.wallet.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import org.koin.core.KoinComponent
import com.eldarel.wallet.TadaApp
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved from Koin's root scope on first read, not when the ViewModel is built.
     */
    val app: TadaApp by getKoin()._scopeRegistry.rootScope.let { scope -> lazy<TadaApp> { scope.get(TadaApp::class, null, null) } }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared; the added handler receives
     * uncaught exceptions from coroutines launched in it.
     */
    val scope = viewModelScope + LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Same scope context with the dispatcher from Dispatchers.IO added on top.
     */
    val context2 = scope.coroutineContext + Dispatchers.IO

    /**
     * Registered under the CoroutineExceptionHandler key, so it takes that slot in the context; it
     * prints the exception and context, then throws it again.
     */
    private class LoggingExceptionHandler internal constructor(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception, $context")
            exception.printStackTrace()

            throw exception
        }
    }

    /**
     * The block runs on Dispatchers.IO once the LiveData gets an active observer; a null or blank
     * URL or an IOException yields null, and BitmapFactory also returns null for undecodable data.
     */
    fun getImageFromUrl(url: String?): LiveData<Bitmap?> = liveData(Dispatchers.IO) {
        if (url.isNullOrBlank()) {
            emit(null)
            return@liveData
        }
        try {
            val mUrl = URL(url)
            val myFileUrl = mUrl.openConnection() as HttpURLConnection
            myFileUrl.doInput = true
            myFileUrl.connect()

            val inputStream = myFileUrl.inputStream
            val toBitmap = BitmapFactory.decodeStream(inputStream)
            emit(toBitmap)
        } catch (e: IOException) {
            emit(null)
            e.printStackTrace()
        }
    }
}
