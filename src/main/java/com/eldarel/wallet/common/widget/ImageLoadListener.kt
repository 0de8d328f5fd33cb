/*
 * Reacts to the outcome of a Glide image load for a FileInputView. On failure it shows the upload
 * group, paints the background with the button blue colour and sets a file icon. On success it
 * only swaps the icon to the camera drawable. Each handler prints and swallows any exception
 * thrown while touching the view's binding.
 */
package com.eldarel.wallet.common.widget

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldarel.tsumoro.R
import app.analytics.show

class ImageLoadListener internal constructor(private val view: FileInputView): RequestListener<Drawable> {
    override fun onLoadFailed(
        glideException: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        try {
            view.binding.uploadGroup.show()
            view.binding.backgroundImageView.setBackgroundColor(ContextCompat.getColor(view.context, R.color.button_blue))
            view.binding.fileIcon.setImageResource(R.drawable.ic_file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false lets Glide continue its usual failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        try {
            view.binding.fileIcon.setImageResource(R.drawable.ic_camera)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false leaves Glide to put the loaded drawable on the target itself.
        return false
    }
}
