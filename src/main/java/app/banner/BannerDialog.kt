/*
 * Shows a banner's title, message and optional image in an alert dialog whose one OK button
 * dismisses it. Callers chain the Builder setters and then call its build, which passes the
 * Builder to a private BannerDialog that reads the three values. The dialog comes back created but
 * not yet shown.
 */
package app.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide

/** The full text of a banner: its title, message and image, in a dialog. */
class BannerDialog private constructor(private val builder: Builder) {

    fun build(context: Context): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(builder.title)
            .setMessage(builder.message)
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
        // A null, empty or blank URL adds no view, which leaves a text-only dialog.
        builder.imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
            val image = ImageView(context).apply {
                adjustViewBounds = true
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Glide loads in the background, so the image may fill in after the dialog appears.
            Glide.with(context).load(url).into(image)
            dialog.setView(image)
        }
        return dialog.create()
    }

    class Builder {
        var title: String? = null
            private set
        var message: String? = null
            private set
        var imageUrl: String? = null
            private set

        fun setTitle(title: String?) = apply { this.title = title }
        fun setMessage(message: String?) = apply { this.message = message }
        fun setImageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }
        fun build(context: Context): AlertDialog = BannerDialog(this).build(context)
    }
}
