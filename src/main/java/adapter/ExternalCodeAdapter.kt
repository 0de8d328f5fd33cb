/*
 * Shows a fixed list of strings in a RecyclerView, one per row, using the platform's single-line
 * list item; the list is only read, never changed.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the external codes of a program e-voucher, one code per row, as given.
 */
class ExternalCodeAdapter(private val codes: List<String>) :
    RecyclerView.Adapter<ExternalCodeAdapter.CodeViewHolder>() {

    class CodeViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The row is inflated without attaching, so RecyclerView adds it itself; the cast relies on
     * that layout's root being a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodeViewHolder =
        CodeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: CodeViewHolder, position: Int) {
        holder.text.text = codes[position]
    }

    override fun getItemCount(): Int = codes.size
}
