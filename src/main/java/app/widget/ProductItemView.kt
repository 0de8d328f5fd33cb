/*
 * A product row with an image, a name, an amount and an info line. The text setters assign their
 * values directly to the bound views, and the image is fetched with Glide.
 */
package app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.PaymentSuccessItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.eldarel.tsumoro.R
import com.bumptech.glide.request.target.ViewTarget

class ProductItemView(context: Context) : LinearLayout(context) {
    private val binding = PaymentSuccessItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The same drawable is shown while loading and on error. Caching both the original and the
     * transformed image avoids refetching it, and the returned target lets callers cancel the
     * request.
     */
    fun loadImage(imageData: String?): ViewTarget<ImageView, Drawable> = Glide.with(context)
            .load(imageData)
            .placeholder(R.drawable.no_image_item)
            .error(R.drawable.no_image_item)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(binding.ivImage)

    fun setAmount(amount: String?) {
        binding.tvAmount.text = amount
    }

    fun setInfo(info: String?) {
        binding.tvInfo.text = info
    }

    fun setName(name: String?) {
        binding.tvName.text = name
    }


}
