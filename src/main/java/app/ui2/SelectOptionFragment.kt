/*
 * A dialog that lists the options of one `FormField` and reports the chosen option's value.
 * `newInstance` puts the field in the arguments and passes the callback to the constructor.
 * `onViewCreated` fills the title and a list of options. Tapping an option calls `onSelected` with
 * its value and then dismisses the dialog. The close button only dismisses. The keyboard is hidden
 * when the fragment is destroyed.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.hideKeyboard
import app.binding.FragmentSelectOptionBinding
import app.binding.ListItemOptionSelectBinding
import com.eldarel.wallet.utils.view.viewBinding
import com.eldarel.common.model.app.FormField
import com.eldarel.common.model.app.FormField.FormOption
import com.eldarel.tsumoro.R

/**
 * Dialog that lets the user choose a single option of a form field.
 */
class SelectOptionFragment(
    val onSelected: (String) -> Unit = { }
) : DialogFragment(R.layout.fragment_select_option) {

    // Read from the arguments newInstance writes; a dialog the system recreates keeps its field,
    // while its callback is then empty.
    val form by lazy { requireArguments().getParcelable<FormField>("form")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in `onCreate`, before the dialog is built, or it has no effect
        // on the window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
    }

    private val binding: FragmentSelectOptionBinding by viewBinding(FragmentSelectOptionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener(::onCloseClick)

        binding.titleText.text = form.title

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
            // A field with null options shows an empty list instead of failing.
            adapter = OptionAdapter(form.options ?: listOf()) {
                // The callback runs before `dismiss`, so the caller receives the value while the
                // dialog still exists.
                onSelected(it.value)
                dismiss()
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard after the dialog goes away.
        hideKeyboard()
    }

    // A nested, non-inner class: it holds its own fixed option list and click callback, and it has
    // no way to update that list.
    class OptionAdapter(
        private val data: List<FormOption>,
        val itemClick: (FormOption) -> Unit,
    ) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        inner class OptionViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                ListItemOptionSelectBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .root
            ) {

            /**
             * Rebinds the root created in the superclass call so the holder can reach its text
             * view.
             */
            private val binding: ListItemOptionSelectBinding = ListItemOptionSelectBinding.bind(itemView)

            fun bind(data: FormOption) {
                with(binding) {
                    nameText.text = data.title
                    // The listener is replaced on each bind, so a recycled holder reports the
                    // option it currently shows.
                    root.setOnClickListener {
                        itemClick(data)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(parent)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(data[position])
        }
    }

    companion object {
        fun newInstance(form: FormField, onSelected: (String) -> Unit) =
            SelectOptionFragment(onSelected).apply { arguments = bundleOf("form" to form) }
    }
}
