package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.loadImage
import com.eldarel.wallet.datasource.db.cache.entity.Item

/**
 * The pages of an item's image pager: one full-width picture per option. Tapping a page reports
 * its position (the image zoom screen opens there).
 */
class ImagePagerAdapter(private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<ImagePagerAdapter.PageHolder>() {

    var items: List<Item.Option> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(newPageImage(parent))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.loadImage(items[position].url)
        holder.image.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /** A page of a ViewPager2 must fill the pager. */
        internal fun newPageImage(parent: ViewGroup) = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
