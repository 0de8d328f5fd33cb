/*
 * Shows one level page: newInstance packs an image URL and an HTML description into the fragment's
 * arguments, and onViewCreated reads them back to fill the image and text views.
 */
package level

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics.loadImage
import app.analytics.toHtml
import com.eldarel.tsumoro.R

/** One page of the level information: a level's card image and its description (HTML). */
class CategoryFragment : Fragment(R.layout.fragment_level_category) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = arguments?.getString(ARG_IMAGE)
        view.findViewById<ImageView>(R.id.levelCategoryImage).apply {
            // A null or blank URL hides the image view and skips loading, so a level without a
            // card image shows only its description.
            isVisible = !image.isNullOrBlank()
            if (!image.isNullOrBlank()) loadImage(image)
        }
        view.findViewById<TextView>(R.id.levelCategoryDescription).text = arguments?.getString(ARG_DESCRIPTION).toHtml()
    }

    companion object {
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_IMAGE = "card_image_url"

        /**
         * Either value may be null. The keys match the ones onViewCreated reads, so both sides
         * must change together.
         */
        fun newInstance(description: String?, cardImageUrl: String?) = CategoryFragment().apply {
            arguments = bundleOf(ARG_DESCRIPTION to description, ARG_IMAGE to cardImageUrl)
        }
    }
}
