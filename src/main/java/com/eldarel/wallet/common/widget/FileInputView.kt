/*
 * Lets a form show a chosen file or image. With a URL, loadImage fetches the image through Glide
 * and shows the change-file layout; without one, it shows the upload prompt. setError drives both
 * the frame background and the message under it. applyAttributes calls setError(null) so the view
 * starts with the grey dashed frame and no message.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.eldarel.tsumoro.R
import app.binding.InputFileBinding
import com.eldarel.tsumoro.R.styleable as Styleable
import com.bumptech.glide.request.RequestListener
import app.analytics.hide
import app.analytics.show

class FileInputView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    internal val binding: InputFileBinding =
        InputFileBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // The label is read from the ImageInputView styleable at raw index 0.
            val a = context.obtainStyledAttributes(it, Styleable.ImageInputView)
            setLabel(a.getString(0))
            a.recycle()
        }
        setError(null)
    }

    /**
     * Kotlin runs initialisers in declaration order, so this is set after the init block and must
     * not be used by code reached from init. loadImage attaches it to every Glide request.
     */
    val onImageFailListener: RequestListener<Drawable> = ImageLoadListener(this)

    fun loadImage(url: String?, category: String?) {
        if (!url.isNullOrBlank()) {
            binding.backgroundImageView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            // When no category is given, the label falls back to the last path segment, so
            // a/b/photo.jpg shows photo.jpg.
            val name = url.split("/")
            binding.uploadLabel.text = category ?: name.last()
            binding.changeImageLayout.show()
            binding.uploadGroup.hide()

            Glide.with(context)
                .load(url)
                .centerCrop()
                .listener(onImageFailListener)
                .into(binding.imageView)
        } else {
            // A null or blank URL returns to the upload prompt and resets the label text and the
            // background colour.
            binding.uploadGroup.show()
            binding.changeImageLayout.hide()
            binding.uploadLabel.setText(R.string.title_upload_file)
            binding.backgroundImageView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.background_secondary
                )
            )
        }
    }

    fun showErrorText(text: String?, colorRes: Int) {
        // Null or blank text only hides the label. The old colour and text stay until the next
        // non-blank call.
        if (text.isNullOrBlank()) binding.imageLabel.visibility = View.GONE
        else {
            binding.imageLabel.setTextColor(
                ContextCompat.getColor(
                    binding.imageLabel.context,
                    colorRes
                )
            )
            binding.imageLabel.visibility = View.VISIBLE
            binding.imageLabel.text = text
        }
    }

    fun setLabel(label: String?) {
        binding.changeImageLabel.setText(label)
    }

    fun setLabel(label: SpannedString) {
        binding.changeImageLabel.setText(label)
    }

    fun setError(text: String?) {
        binding.imageFrame.setBackgroundResource(
            if (text.isNullOrEmpty())
                R.drawable.bg_corner_radius_dashed_grey
            else R.drawable.bg_box_red
        )
        showErrorText(text, R.color.redAppColor)
    }
}
