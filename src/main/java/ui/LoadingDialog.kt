/*
 * Builds an AlertDialog showing the loading layout, not cancelable and with a transparent window
 * background. Each create call makes a new dialog and replaces the one kept in the field; the
 * caller shows and dismisses the returned dialog.
 */
package ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.eldarel.tsumoro.R

class LoadingDialog {
    private var dialog: AlertDialog? = null

    /**
     * Nothing shown changes this, so back presses and outside taps cannot dismiss the dialog.
     */
    private var cancelable = false

    /** Make background transparent.  */
    private var transparentBackground = true

    fun create(context: Context): AlertDialog? {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_loading_layout, null)
        val builder = AlertDialog
            .Builder(context)
            .setView(view)
        dialog = builder
            .setCancelable(cancelable)
            .create()
        // The window can be null, so the background is only changed when it exists;
        // ColorDrawable(0) is a fully transparent color.
        if (transparentBackground && dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!
                    .setBackgroundDrawable(ColorDrawable(0))
            }
        }
        return dialog
    }
}
