package utils

import android.text.InputType
import com.chaos.view.PinView

/** Prepares a PinView for an OTP: digits only, a visible cursor and the fill animation. */
fun PinView.setupPinView() {
    inputType = InputType.TYPE_CLASS_NUMBER
    isCursorVisible = true
    setAnimationEnable(true)
}
