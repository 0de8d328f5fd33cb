package com.eldarel.wallet.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import c70.c_2
import com.eldarel.wallet.TadaApp
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.i1_2
import kotlinx.coroutines.plus
import qy.a_2
import qy.g_2

abstract class BaseViewModel : ViewModel(), c_2 {
    val app: TadaApp by a1().e().let { scope -> lazy<TadaApp> { scope.f(TadaApp::class, null, null) } }

    /**
     * Adds a logging handler to the view model scope; it still rethrows, so failures are not
     * swallowed.
     */
    val scope = viewModelScope + LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Same scope context with the dispatcher from i1_2.b() added on top.
     */
    val context2 = scope.coroutineContext + i1_2.b()

    private class LoggingExceptionHandler internal constructor(key: CoroutineExceptionHandler.Key) : a_2(key), CoroutineExceptionHandler {
        override fun handleException(context: g_2, exception: Throwable) {
            println("Caught $exception, $context")
            exception.printStackTrace()

            throw exception
        }
    }

    /**
     * Emits null for a null or blank url, or when an IOException occurs; decodeStream can also
     * give null for undecodable data.
     */
    fun getImageFromUrl(url: String?): LiveData<Bitmap?> = liveData(i1_2.b()) {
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
