/*
 * Shows item image options through ListAdapter, which diffs each submitted list with OptionDiff,
 * and reuses ImagePagerAdapter's full-size page holder.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.analytics.loadImage
import com.eldarel.wallet.datasource.db.cache.entity.Item

/**
 * The image pages of an e-gift item, as a list adapter: tapping a page reports its position.
 */
class ImageAdapter(private val onClick: (Int) -> Unit) :
    ListAdapter<Item.Option, ImagePagerAdapter.PageHolder>(OptionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImagePagerAdapter.PageHolder(ImagePagerAdapter.newPageImage(parent))

    override fun onBindViewHolder(holder: ImagePagerAdapter.PageHolder, position: Int) {
        holder.image.loadImage(getItem(position).url)
        // The position is read when the page is tapped, so a tap after the list has changed
        // reports the current index.
        holder.image.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    private object OptionDiff : DiffUtil.ItemCallback<Item.Option>() {
        /**
         * Options are matched by url, so two options with the same url count as one item when
         * lists are diffed.
         */
        override fun areItemsTheSame(oldItem: Item.Option, newItem: Item.Option) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: Item.Option, newItem: Item.Option) = oldItem == newItem
    }
}
