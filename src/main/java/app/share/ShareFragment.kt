/*
 * Shows a bottom sheet that lets the user share a referral caption through one of several apps.
 * newInstance puts the caption in the fragment arguments, and buildTargets reads it back and pairs
 * it with each target app. onViewCreated gives the same target list to both the row adapter and
 * the click listener, so a tapped position maps to the row the user sees. A tap builds a
 * plain-text ACTION_SEND intent. The intent is either limited to one package or wrapped in the
 * system chooser, and a missing app is reported through ShareErrorHandler.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.analytics.ShareErrorHandler
import app.analytics.dpToPxInt
import app.binding.AppShareItemBinding
import app.binding.BottomSheetBaseBinding
import app.binding.BottomSheetListBinding
import app.widget.BaseBottomSheetDialogFragment
import com.eldarel.common.model.app.Referral
import com.eldarel.tsumoro.R

class ShareFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The caption goes under "extra_caption" in the arguments Bundle, which survives fragment
         * recreation; buildTargets reads the same key.
         */
        fun newInstance(model: Referral): ShareFragment {
            return ShareFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_caption", model.referralCaption)
                }
            }
        }
    }

    override val layoutResId: Int
        get() = R.layout.bottom_sheet_share
    override val titleRes: Int
        get() = R.string.label_refer_your_friend_via
    override val expandOnStart: Boolean
        get() = shareEnabled

    private var shareEnabled = false

    /**
     * A missing caption becomes an empty string, so every Model still carries content. List order
     * is the display order. The last entry uses "more" as its packageName, which is a marker
     * rather than a real package, and onItemClick checks for it.
     */
    private fun buildTargets(): List<Model> {
        val caption = arguments?.getString("extra_caption") ?: ""
        Intent().apply {
            type = "text/plain"
        }
        return listOf(
            Model(getString(R.string.label_whatsapp), "com.whatsapp", R.drawable.ic_sosmed_wa, caption),
            Model(getString(R.string.label_linkedin), "com.linkedin.android", R.drawable.ic_linkedin_sm, caption),
            Model(getString(R.string.label_facebook), "com.facebook.katana", R.drawable.ic_sosmed_fb, caption),
            Model(getString(R.string.label_messenger), "com.facebook.orca", R.drawable.ic_facebook_messenger_sm, caption),
            Model(getString(R.string.label_line), "jp.naver.line.android", R.drawable.ic_line, caption),
            Model(getString(R.string.label_more), "more", R.drawable.ic_more, caption)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val baseBinding = BottomSheetBaseBinding.bind(view)
        // The list layout must already sit as the first child of lytContent in the base sheet;
        // otherwise getChildAt(0) returns null and bind cannot attach.
        val contentBinding = BottomSheetListBinding.bind(baseBinding.lytContent.getChildAt(0))

        // One list instance goes to both the adapter and the click listener, so position N in a
        // click refers to the same Model drawn at row N.
        val items = buildTargets()
        contentBinding.listView.apply {
            adapter = ShareTargetAdapter(requireContext(), items)
            divider = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.text_color_dark_op_10))
            // Draws a one-dp divider between rows, tinted with text_color_dark_op_10.
            dividerHeight = 1.dpToPxInt()
            onItemClickListener = ShareTargetClickListener(items, this@ShareFragment)
        }
    }

    /**
     * name is the row label and drawableId is its icon. packageName is an app package or "more".
     * content is the text sent as EXTRA_TEXT.
     */
    data class Model(
        val name: String,
        val packageName: String,
        val drawableId: Int,
        val content: String
    )

    /**
     * The -1 layout id is passed because getView inflates AppShareItemBinding itself and never
     * uses ArrayAdapter's default row layout.
     */
    inner class ShareTargetAdapter(
        context: Context,
        private val data: List<Model>
    ): ArrayAdapter<Model>(context, -1, data) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = data[position]
            // A recycled convertView is bound again instead of inflated; only a null convertView
            // creates a new row.
            val binding = convertView?.let {
                AppShareItemBinding.bind(it)
            } ?: AppShareItemBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.shareName.text = item.name
            binding.appIcon.setImageResource(item.drawableId)
            return binding.root
        }
    }

    /**
     * Keeps the fragment so it can start activities and read string resources from the click.
     */
    class ShareTargetClickListener(
        private val targets: List<Model>,
        private val fragment: ShareFragment
    ): AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A position outside the list ends the click without doing anything.
            val item = targets.getOrNull(position) ?: return
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, item.content)
            }

            // "more" opens the system chooser instead of a specific app
            if (item.packageName == "more") {
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_referral_link)))
            } else {
                // setPackage sends the intent only to that app. For example, tapping LINE when
                // jp.naver.line.android is not installed makes startActivity throw
                // ActivityNotFoundException, which is caught and passed on with the label and
                // package.
                try {
                    intent.setPackage(item.packageName)
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    ShareErrorHandler.handleShareError(fragment, item.name, item.packageName)
                }
            }
        }
    }
}
