package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.BottomSheetInputBinding
import com.eldarel.wallet.base.BaseBottomSheet

/**
 * A sheet asking for one member number (bottom_sheet_input_base): the subclass names the field and
 * checks what was typed. Continue is enabled once something is typed; while a check runs the loader
 * shows and Continue is off; an error from the check is shown under the field.
 */
abstract class BaseMemberInputBottomSheet : BaseBottomSheet() {

    abstract val inputLabel: String

    /** Checks [input]; calls onError with the text to show, and onFinish once the check is over. */
    abstract fun submitInput(input: String, onError: (String) -> Unit, onFinish: () -> Unit)

    private var binding: BottomSheetInputBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomSheetInputBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.title.text = inputLabel
        b.input.hint = inputLabel
        b.errorMessage.visibility = View.GONE
        b.closeButton.setOnClickListener { dismiss() }
        b.continueButton.isEnabled = false
        b.input.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                b.errorMessage.visibility = View.GONE
                b.continueButton.isEnabled = !s.isNullOrBlank()
            }
        })
        b.continueButton.setOnClickListener {
            val input = b.input.text?.toString()?.trim().orEmpty()
            if (input.isEmpty()) return@setOnClickListener
            b.continueButton.isEnabled = false
            b.errorMessage.visibility = View.GONE
            loader?.show()
            submitInput(input, { message ->
                binding?.errorMessage?.text = message
                binding?.errorMessage?.visibility = View.VISIBLE
            }) {
                loader?.hide()
                binding?.continueButton?.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
