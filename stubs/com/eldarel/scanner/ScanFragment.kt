package com.eldarel.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Stand-in for the camera QR scanner module (a device). There is no camera here: a code reaches
 * the scanner through [deliver] (the test or any caller playing the camera), through
 * [deliverFrame] (a camera frame, read by the served zxing library as the scanner reads its
 * preview), or through [pendingCode] set before the scanner is shown. As with the real scanner, once the listener
 * returns true the code counts as taken and further codes are ignored until [resetQrDetected].
 */
open class ScanFragment : Fragment() {

    private var onCodeScanned: ((String) -> Boolean)? = null
    private var qrDetected = false

    fun setOnCodeScanned(listener: (String) -> Boolean) {
        onCodeScanned = listener
    }

    /** Lets the scanner hand over the next code again. */
    fun resetQrDetected() {
        qrDetected = false
    }

    /** The torch state: no lamp here, the flag is what the screen's flash button shows. */
    var torchOn = false
        private set

    /** Switches the torch; returns the new state. */
    fun toggleTorch(): Boolean {
        torchOn = !torchOn
        return torchOn
    }

    /** Hands a scanned code to the listener; returns whether it was taken. */
    fun deliver(code: String): Boolean {
        if (qrDetected) return false
        val taken = onCodeScanned?.invoke(code) ?: false
        qrDetected = taken
        return taken
    }

    /**
     * A camera frame of [width] x [height] ARGB [pixels]: zxing reads the code in it, which is then
     * handed over as by [deliver]. False when the frame holds no readable code or it was not taken.
     */
    fun deliverFrame(width: Int, height: Int, pixels: IntArray): Boolean {
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        val code = try {
            MultiFormatReader().decode(bitmap).text
        } catch (e: NotFoundException) {
            return false
        }
        return deliver(code)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onResume() {
        super.onResume()
        pendingCode?.let { code ->
            pendingCode = null
            deliver(code)
        }
    }

    companion object {
        /** A code the "camera" sees as soon as a scanner is shown. */
        @JvmStatic
        var pendingCode: String? = null
    }
}
