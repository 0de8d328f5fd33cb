/*
 * A dialog that shows progress with an optional message. `newInstance` stores the message in the
 * arguments. `onViewCreated` reads it back and shows the message view, or hides it when the
 * message is null. `onStart` widens the dialog window to the full width of the screen.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.hide
import app.analytics.show
import app.binding.DialogProgressBinding
import androidx.core.os.bundleOf
import com.eldarel.wallet.utils.view.viewBinding

/**
 * Progress dialog with an optional message.
 */
class ProgressDialogFragment: DialogFragment() {

    private val binding: DialogProgressBinding by viewBinding(DialogProgressBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogProgressBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by `onStart`, so the layout is set here; its height still
        // follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `let` block ends in an assignment, which yields Unit rather than null. So `hide`
        // runs only when no message string is stored.
        arguments?.getString(ARG_MESSAGE)?.let {
            binding.tvMessage.show()
            binding.tvMessage.text = it
        } ?: binding.tvMessage.hide()
    }

    companion object {
        private const val ARG_MESSAGE = "arg-message"
        fun newInstance(message: String?): ProgressDialogFragment = ProgressDialogFragment().apply {
            // A null message is stored as a null entry, so `getString` returns null and the
            // message view stays hidden.
            arguments = bundleOf(ARG_MESSAGE to message)
        }
    }
}
