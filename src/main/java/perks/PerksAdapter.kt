/*
 * Shows perks in a list, each row with an image, a name and an expiry line. updateData replaces
 * the perks and the current loyalty level together and redraws every row. Each bound row reports
 * clicks with its perk and that shared level, and is greyed out with a level label when the perk's
 * levels do not include the current level's id.
 */
package perks

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DateUtils
import app.analytics.loadImage
import perks.toDisplayText
import app.binding.PerksItemBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty.Level

class PerksAdapter(val onItemClick: (Perk, Level?) -> Unit) :
    RecyclerView.Adapter<PerksAdapter.PerkViewHolder>() {
    private var perks = emptyList<Perk>()
    /**
     * The member's current level, shared by every row; null means no row is greyed.
     */
    private var level: Level? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerkViewHolder {
        return PerkViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PerkViewHolder, position: Int) {
        val perk = perks[position]
        holder.bind(perk, level)
    }

    fun updateData(data: Pair<List<Perk>, Level?>) {
        perks = data.first
        level = data.second
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return perks.size
    }

    override fun getItemId(position: Int): Long {
        return perks[position].cardId.toLong()
    }

    inner class PerkViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.row_item_perks, viewGroup, false)
    ) {
        private val binding = PerksItemBinding.bind(itemView)

        @Suppress("MagicNumber")
        private fun setGrayscale(value: Boolean) {
            val context = binding.root.context
            if (value) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)

                val filter = ColorMatrixColorFilter(matrix)
                val grayscaleColor = ContextCompat.getColor(context, R.color.text_tertiary)
                binding.imageView.colorFilter = filter
                binding.nameText.setTextColor(grayscaleColor)
                binding.subtextText.setTextColor(grayscaleColor)
            } else {
                binding.imageView.colorFilter = null
                binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.subtextText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            }
        }

        fun bind(perk: Perk, fullLevel: Level?) {
            val context = binding.root.context
            // Keeps this holder out of the recycled pool.
            setIsRecyclable(false)
            binding.imageView.loadImage(perk.image, placeholder = R.drawable.no_image_perks)
            binding.nameText.text = perk.programName
            // A null expiry date shows the no-expiry label; otherwise the exp label is followed by
            // the formatted date.
            binding.subtextText.text = if (perk.expiredDate == null) {
                context.getString(R.string.label_no_expiry)
            }
            else {
                val exp = context.getString(R.string.label_exp)
                "$exp ${
                    DateUtils.formatDate(
                        perk.expiredDate
                    )
                }"
            }

            // The click reports the level passed to this bind until the row is bound again.
            itemView.setOnClickListener {
                onItemClick.invoke(perk, fullLevel)
            }

            val categories = fullLevel?.categories
            // Greying needs a known level, a non-empty perk level and non-empty categories; if any
            // is missing the row stays in full colour.
            if (fullLevel != null && perk.level.isNotEmpty() && categories?.isNotEmpty() == true) {
                val levels = perk.level
                // The level id is turned into text and looked up in perk.level; a match means the
                // perk is available at this level.
                if (levels.contains(fullLevel.levelId.toString())) {
                    setGrayscale(false)
                }
                else {
                    // Not available at the current level: grey out and name the levels that get it
                    setGrayscale(true)
                    // Names of the categories whose ids appear in the perk's levels, joined with
                    // joinToString's default separator; a null name adds an empty entry.
                    val levelName =
                        categories
                            .filter { levels.contains(it.id.toString()) }
                            .joinToString { it.name.orEmpty() }
                    // Set after setGrayscale so this colour overrides the grey given to the
                    // subtext.
                    binding.subtextText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorSecondary
                        )
                    )
                    // The category names fill the label's placeholder before toDisplayText
                    // converts it.
                    val label = context.getString(R.string.label_level_benefit, levelName)
                    binding.subtextText.text = label.toDisplayText()
                }
            }
            else {
                setGrayscale(false)
            }
        }

    }
}
