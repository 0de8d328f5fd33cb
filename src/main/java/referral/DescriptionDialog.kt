/*
 * A bottom sheet built in code with no layout file: newInstance puts the title and description
 * into the fragment's arguments, and onCreateView reads them back into two stacked text views. The
 * sheet must be made through newInstance, since requireArguments throws when no arguments are set.
 */
package referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that shows a title over a long description (the referral perk's terms). */
class DescriptionDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Sixteen dp in pixels, e.g. 16 × density 2.0 = 32 px; the description gets half of it (16
        // px) as extra top space.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                id = android.R.id.title
                textSize = 18f
                text = requireArguments().getString(ARG_TITLE)
            })
            addView(TextView(context).apply {
                id = android.R.id.message
                setPadding(0, pad / 2, 0, 0)
                text = requireArguments().getString(ARG_DESCRIPTION)
            })
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        /**
         * Fragment arguments are restored when the fragment is recreated, so the texts survive a
         * rotation.
         */
        fun newInstance(title: String, description: String) = DescriptionDialog().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_DESCRIPTION to description)
        }
    }
}
