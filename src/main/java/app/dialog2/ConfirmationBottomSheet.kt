/*
 * Shows a confirmation bottom sheet with a title, optional image, content text and up to two
 * buttons, configured through a builder block. create applies the caller's block to a
 * ConfirmationBuilder. It passes the builder's lambdas to the constructor and stores its texts and
 * image in the fragment arguments, so the texts survive recreation while the lambdas live only in
 * this instance. onViewCreated reads those arguments back and hides the image or any button that
 * has no value. Each button runs its action before dismissing, and onDismiss then runs the dismiss
 * action as well.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.analytics.StringUtils
import app.analytics.hide
import app.analytics.show
import app.binding.BottomSheetConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.utils.view.viewBinding

class ConfirmationBottomSheet private constructor(
    private val onPositive: () -> Unit,
    private val onNegative: () -> Unit,
    private val onDismiss: () -> Unit
): BottomSheetDialogFragment() {
    // Used by the fragment manager when it recreates the sheet; the actions are then empty.
    constructor() : this({}, {}, {})

    /**
     * Binds to the view that onCreateView inflates, so it is read only from onViewCreated onward.
     */
    private val binding: BottomSheetConfirmationBinding by viewBinding(BottomSheetConfirmationBinding::bind)

    /**
     * Mutable holder set up inside create's block; only the texts and image go into the bundle,
     * while the lambdas go straight to the constructor.
     */
    class ConfirmationBuilder {
        @DrawableRes var image: Int? = null
        var title: String = ""
        var content: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var positiveAction: () -> Unit = {}
        val negativeAction: () -> Unit = {}
        var dismissAction: () -> Unit = {}
        val isCancelable: Boolean = true

        // These keys must match the ones read in onViewCreated; a null image is stored as 0, which
        // onViewCreated treats as no image.
        fun toBundle() = Bundle().apply {
            putString("title", title)
            putInt("image", image ?: 0)
            putString("content", content)
            putString("positive_text", positiveText)
            putString("negative_text", negativeText)
        }
    }

    companion object {
        fun create(builder: ConfirmationBuilder.() -> Unit): ConfirmationBottomSheet {
            val builder = ConfirmationBuilder().apply(builder)
            return ConfirmationBottomSheet(
                onPositive = builder.positiveAction,
                onNegative = builder.negativeAction,
                onDismiss = builder.dismissAction
            ).apply {
                arguments = builder.toBundle()
                isCancelable = builder.isCancelable
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_confirmation, container, false)

    /**
     * Runs on every close, so after a button click the button's action runs first and then this
     * dismiss action.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        requireArguments().run {
            val image = getInt("image")
            // Zero, written by toBundle for a null image, hides the view; any positive resource id
            // is shown.
            if (image > 0) {
                binding.imageView.show()
                binding.imageView.setImageResource(image)
            } else binding.imageView.hide()
            // A null or blank title leaves the text that the layout already gives the view.
            getString("title").run {
                if (!isNullOrBlank()) binding.titleText.text = this
            }
            // Content is shown only when not blank, after passing through StringUtils.format.
            getString("content").run {
                if (!isNullOrBlank()) binding.contentText.text =
                    StringUtils.format(this)
            }
            getString("positive_text").run {
                if (!isNullOrBlank()) {
                    // The action runs before dismiss, so onPositive always comes before the
                    // builder's dismiss action.
                    binding.bPositive.setOnClickListener {
                        onPositive()
                        dismiss()
                    }
                    binding.bPositive.text = this
                } else binding.bPositive.hide()
            }

            // Like the positive button, a null or blank text hides the button, so a sheet can end
            // up with no buttons at all.
            getString("negative_text").run {
                if (!isNullOrBlank()) {
                    binding.bNegative.text = this
                    binding.bNegative.setOnClickListener {
                        onNegative()
                        dismiss()
                    }
                } else binding.bNegative.hide()
            }
        }
    }
}
