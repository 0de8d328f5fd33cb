/*
 * Builds its whole layout in code: search field, progress bar, message and list. It loads rows
 * once the view's lifecycle owner appears. A successful load fills all, and filter narrows all by
 * the search text into the adapter's rows, which redraw on every assignment. Both the load and
 * each text change run filter, so text typed before the rows arrive still applies.
 */
package picker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A bottom sheet listing the rows of [source] with a search field; tapping a row hands it to
 * [onSelected] and closes the sheet. A failed load shows its message in place of the list.
 */
open class ItemPicker<T>(
    private val onSelected: (PickerItem<T>) -> Unit = { }
) : BottomSheetDialogFragment() {

    // Read from the arguments newInstance writes; a sheet the system recreates keeps its list,
    // while its callback is then empty.
    private val source by lazy { requireArguments().getParcelable<PickerSource<T>>(SOURCE)!! }

    // Injected through Koin and used only as the argument to source.load.
    private val api: WalletApi by inject()
    // Every loaded row; it stays empty until a load succeeds, so filtering before then shows
    // nothing.
    private var all: List<PickerItem<T>> = emptyList()
    // Created with the fragment rather than the view, so a recreated view attaches this same
    // adapter.
    private val adapter = RowAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels, e.g. 48 px at density 3.0.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val search = EditText(context).apply { hint = "Search"; setSingleLine() }
        val progress = ProgressBar(context)
        val message = TextView(context).apply { visibility = View.GONE }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ItemPicker.adapter
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = filter(s?.toString().orEmpty())
        })
        // The load runs in the view owner's lifecycleScope, so it is cancelled when that view is
        // destroyed. A null owner means there is no view, so nothing starts.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            owner.lifecycleScope.launch {
                // lifecycleScope runs on the main thread, so the views below can be updated
                // directly once load returns.
                when (val result = source.load(api)) {
                    is Resource.Success -> {
                        all = result.data
                        // Applies whatever was typed while the list was loading.
                        filter(search.text.toString())
                    }
                    is Resource.Error.Message -> {
                        message.text = result.message
                        message.visibility = View.VISIBLE
                    }
                    else -> {
                        message.text = "Could not load the list"
                        message.visibility = View.VISIBLE
                    }
                }
                // Hidden on every outcome; after an error the list stays empty under the message.
                progress.visibility = View.GONE
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(search)
            addView(progress)
            addView(message)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun filter(query: String) {
        // A blank query shows all rows. Otherwise the trimmed query is matched anywhere in the
        // label, ignoring case; for example, " par " matches "Paris".
        adapter.rows = if (query.isBlank()) all else all.filter { it.label.contains(query.trim(), ignoreCase = true) }
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each assignment redraws the whole list.
         */
        var rows: List<PickerItem<T>> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            val text = TextView(parent.context).apply {
                setPadding(0, padding, 0, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // An anonymous holder; its TextView is reached again through itemView when binding.
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            (holder.itemView as TextView).text = row.label
            // The listener is set again on every bind, so a recycled view selects the row it now
            // shows.
            holder.itemView.setOnClickListener {
                onSelected(row)
                dismiss()
            }
        }
    }

    companion object {
        const val SOURCE = "source"

        /**
         * The source goes into the arguments, where the lazy source property reads it back. The
         * callback is held only by this instance's constructor.
         */
        fun <T> newInstance(source: PickerSource<T>, onSelected: (PickerItem<T>) -> Unit) =
            ItemPicker(onSelected).apply { arguments = bundleOf(SOURCE to source) }
    }
}
