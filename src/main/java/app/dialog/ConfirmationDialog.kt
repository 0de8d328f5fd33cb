/*
 * Builds a confirmation DialogFragment from a Builder and shows it. The companion functions run
 * the caller's builder block, pass the three actions to the private constructor and store the
 * texts and icon in the arguments Bundle through toBundle. When the view is created, onViewCreated
 * reads that Bundle back, shows or hides the icon and the buttons, and wires each shown button to
 * run its action and then dismiss. Because dismissAction runs from onDismiss, it also runs after
 * either button action.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.hide
import app.analytics.show
import app.analytics.toHtml
import binding.DialogConfirmationBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.utils.view.viewBinding

/**
 * The actions are lambdas and cannot go into the arguments Bundle; after the fragment is recreated
 * they are no-ops from the no-argument constructor, while the texts come back from arguments.
 */
class ConfirmationDialog private constructor(
    private var positiveAction: () -> Unit,
    private var negativeAction: () -> Unit,
    private var dismissAction: () -> Unit,
) : DialogFragment() {

    /**
     * This public no-argument constructor is what allows the fragment to be instantiated without
     * the builder; setNegativeAction can then put a real negative action back in place of the
     * no-op.
     */
    constructor() : this({ }, { }, { })

    /**
     * The builder holds both kinds of settings, but only the texts and the icon reach the
     * fragment's arguments; the three actions go to the constructor directly.
     */
    class Builder {
        // An empty title is stored as is and then skipped by the isNotBlank check in
        // onViewCreated, so titleText keeps whatever the layout gives it.
        private var title: String = ""
        private var iconRes: Int? = null
        private var content: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveAction: () -> Unit = { }
        private var negativeAction: () -> Unit = { }
        private var dismissAction: () -> Unit = { }

        fun getTitle(): String {
            return title
        }

        fun setTitle(value: String) {
            this.title = value
        }

        fun getIconRes(): Int? {
            return iconRes
        }

        fun setIconRes(value: Int?) {
            iconRes = value
        }

        fun getContent(): String? {
            return content
        }

        fun setContent(value: String?) {
            content = value
        }

        fun getPositiveText(): String? {
            return positiveText
        }

        fun setPositiveText(value: String?) {
            positiveText = value
        }

        fun getNegativeText(): String? {
            return negativeText
        }

        fun setNegativeText(value: String?) {
            negativeText = value
        }

        fun getPositiveAction(): () -> Unit {
            return positiveAction
        }

        fun setPositiveAction(value: () -> Unit) {
            positiveAction = value
        }

        fun setPositiveActionRaw(value: () -> Unit) {
            positiveAction = value
        }

        fun getNegativeAction(): () -> Unit {
            return negativeAction
        }

        fun setNegativeAction(value: () -> Unit) {
            negativeAction = value
        }

        fun getDismissAction(): () -> Unit {
            return dismissAction
        }

        fun setDismissAction(value: () -> Unit) {
            dismissAction = value
        }

        // A null iconRes is written as 0, which onViewCreated treats as no icon. Null texts are
        // stored as null, and a null button text hides that button.
        fun toBundle(): Bundle {
            return Bundle().apply {
                putString("title", getTitle())
                putInt("icon", getIconRes() ?: 0)
                putString("content", getContent())
                putString("positive_text", getPositiveText())
                putString("negative_text", getNegativeText())
            }
        }
    }

    companion object {

        /**
         * The title is set before the block runs, so a setTitle call inside the block overrides
         * it.
         */
        fun createWithTitle(title: String, builder: Builder.() -> Unit): ConfirmationDialog {
            val b = Builder().apply {
                setTitle(title)
            }
            builder.invoke(b)
            return ConfirmationDialog(
                b.getPositiveAction(),
                b.getNegativeAction(),
                b.getDismissAction()
            ).apply {
                // The arguments must be set before the dialog is shown, because onViewCreated
                // reads them with requireArguments.
                arguments = b.toBundle()
            }
        }

        /**
         * Works the same way as createWithTitle, but the title stays empty unless the block sets
         * it.
         */
        fun create(builder: Builder.() -> Unit): ConfirmationDialog {
            val b = Builder()
            builder.invoke(b)
            return ConfirmationDialog(
                b.getPositiveAction(),
                b.getNegativeAction(),
                b.getDismissAction()
            ).apply {
                arguments = b.toBundle()
            }
        }
    }

    /**
     * The click listener reads this field at the moment of the click, so a replacement made any
     * time before the tap is the one that runs.
     */
    fun setNegativeAction(function: () -> Unit) {
        negativeAction = function
    }

    fun showConfirmation(childFragmentManager: FragmentManager) {
        // Every instance shown this way uses the same fixed tag, "confirmation".
        show(childFragmentManager, "confirmation")
    }

    // region view properties
    private val binding by viewBinding(DialogConfirmationBinding::bind)
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_confirmation, container, false)
        // The transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().apply {
            // Both the default 0 and the 0 written for a null iconRes fail takeIf, so the elvis
            // branch hides the icon. For example, an iconRes of 0 hides the icon, and a positive
            // id shows it.
            getInt("icon", 0).takeIf { it > 0 }
                ?.let {
                    binding.iconDialog.show()
                    binding.iconDialog.setImageResource(it)
                } ?: binding.iconDialog.hide()
            getString("title")?.also {
                if (it.isNotBlank()) {
                    binding.titleText.text = it
                }
            }
            getString("content")?.also {
                if (it.isNotBlank()) {
                    // Only the content goes through toHtml; the title is set as plain text.
                    binding.contentText.text = toHtml(it)
                }
            }
            // This uses plain also rather than ?.also, so a null text still reaches isNullOrBlank
            // and hides the button.
            getString("positive_text").also {
                if (!it.isNullOrBlank()) {
                    // The action runs first. dismiss() then triggers onDismiss, which runs
                    // dismissAction.
                    binding.bPositive.setOnClickListener {
                        positiveAction()
                        dismiss()
                    }
                    binding.bPositive.text = it
                } else {
                    binding.bPositive.hide()
                }
            }
            getString("negative_text").also {
                if (!it.isNullOrBlank()) {
                    binding.bNegative.text = it
                    binding.bNegative.setOnClickListener {
                        negativeAction()
                        dismiss()
                    }
                } else {
                    binding.bNegative.hide()
                }
            }
        }
    }
}
