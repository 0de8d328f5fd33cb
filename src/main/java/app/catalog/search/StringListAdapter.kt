/*
 * Keeps its own copy of the strings. Each setKeywords call clears and refills it, then redraws
 * every row, and each bound row passes its string to the optional click callback.
 */
package app.catalog.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A plain list of strings (one text row each), replaced whole by [setKeywords]. */
class StringListAdapter(
    private val onClick: ((String) -> Unit)? = null,
) : RecyclerView.Adapter<StringListAdapter.Holder>() {

    private val keywords = mutableListOf<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    /**
     * The items are copied, so later changes to the caller's list do not show until the next call;
     * no diff is computed, so every row redraws.
     */
    fun setKeywords(items: List<String>) {
        keywords.clear()
        keywords.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val keyword = keywords[position]
        holder.text.text = keyword
        // With a null onClick the rows still take taps but do nothing.
        holder.itemView.setOnClickListener { onClick?.invoke(keyword) }
    }

    override fun getItemCount(): Int = keywords.size
}
