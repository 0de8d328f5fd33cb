/*
 * Lets the user pick one Parcelable item from a list in a bottom sheet and reports the choice
 * through the listener set with setListener. newInstance stores the items, optional display names,
 * title and subtitle in the arguments. onCreateView reads them back, hides an empty title or
 * subtitle and fills the RecyclerView with an inline adapter. Clicking a row passes its item to
 * the listener and then dismisses; with no listener set, a click only dismisses.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.analytics.hide
import app.analytics.show
import app.binding.NavigateSheetBinding
import app.binding.RowItemSelectNavigateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectionBottomSheet<T : Parcelable> : BottomSheetDialogFragment() {

    /**
     * Held only in this instance, not in the arguments; null means row clicks just close the
     * sheet.
     */
    private var listener: ((T) -> Unit)? = null

    fun setListener(listener: (T) -> Unit) {
        this.listener = listener
    }

    companion object {
        fun <T : Parcelable> newInstance(
            list: List<T>,
            listName: List<String>?,
            title: String,
            subTitle: String
        ) = SelectionBottomSheet<T>().apply {
            arguments = bundleOf(
                "arg-selections" to list,
                "arg-selections_name" to listName,
                "arg-title" to title,
                "arg-subtitle" to subTitle
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NavigateSheetBinding.inflate(inflater, container, false)
        // The back button closes the dialog without reporting any item.
        binding.backButton.setOnClickListener { dialog?.dismiss() }
        requireArguments().getString("arg-title").run {
            if (isNullOrBlank()) binding.title.hide()
            else {
                binding.title.show()
                binding.title.text = this
            }
        }

        requireArguments().getString("arg-subtitle").run {
            if (isNullOrBlank()) binding.subTitle.hide()
            else {
                binding.subTitle.show()
                binding.subTitle.text = this
            }
        }
        // The non-null assertion throws if the list argument is missing.
        val selections = requireArguments().getParcelableArrayList<T>("arg-selections")!!

        // Without names, each item's toString is used; names are read by the same position as
        // items, so the name list needs at least as many entries as there are items.
        val names = requireArguments().getStringArrayList("arg-selections_name")
            ?: selections.map { it.toString() }

        binding.optionList.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        binding.optionList.adapter =
            object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // The row count comes from the items, not from the names.
                override fun getItemCount(): Int = selections.size

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    val binding =
                        RowItemSelectNavigateBinding.inflate(layoutInflater, parent, false)
                    return object : RecyclerView.ViewHolder(binding.root) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Rebinds the row view on every bind instead of keeping a binding in the
                    // holder.
                    val binding = RowItemSelectNavigateBinding.bind(holder.itemView)
                    val data = selections[position]
                    val name = names[position]

                    // A blank name falls back to the item's toString: with names ["", "B"], row 0
                    // shows item 0's toString and row 1 shows "B".
                    binding.labelText.text = if (name.isNullOrBlank()) data.toString() else name

                    // The click listener is set again on each bind, so a recycled row reports the
                    // item at its current position.
                    binding.root.setOnClickListener {
                        listener?.invoke(data)
                        dismiss()
                    }
                }

            }
        return binding.root
    }
}
