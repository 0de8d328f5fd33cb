/*
 * Fills one recycler row from a PrireTra item and sends taps on the row or its call-to-action
 * button to the onClick callback passed in. The constructor inflates the row layout, and
 * bind(model) is then called for each item shown. Every view is set in both branches of each
 * condition because rows are reused for different items.
 */
package benefits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import app.binding.RowItemPrireTraBinding
import app.analytics.hide
import app.analytics.highlightMatch
import app.analytics.loadImage
import app.analytics.show
import app.member.PrireTra

class BenefitViewHolder(
    parent: ViewGroup,
    val onClick: (PrireTra) -> Unit
) : RecyclerView.ViewHolder(
    RowItemPrireTraBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    /**
     * Binds again to itemView, because the binding created by inflate in the super-constructor
     * call is not kept.
     */
    private val binding = RowItemPrireTraBinding.bind(itemView)

    fun bind(model: PrireTra) {
        with(binding) {
            coverImage.loadImage(model.iconUrl, placeholder = R.drawable.no_image_card)
            brandText.text = model.merchantName
            // The lock is shown only for locked items that are not subscriptions, so a locked
            // subscription shows no lock.
            lockLayout.isVisible = model.isLocked && !model.isSubscription

            val subscriptionPriceTag = model.subscriptionPriceTag
            // A subscription with no price tag goes to the else branch and shows programName
            // instead.
            if (subscriptionPriceTag != null && model.isSubscription) {
                // The split is on "/", with trailing empty pieces dropped, and the first piece is
                // highlighted. For "10/month" that piece is "10". A tag of only slashes leaves no
                // pieces, and is then shown without highlighting.
                val t = subscriptionPriceTag.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                programNameText.text = if (t.isEmpty()) subscriptionPriceTag else subscriptionPriceTag.highlightMatch(t[0])
                // Green marks the price tag, and the else branch resets the color so a reused row
                // does not keep it.
                programNameText.setTextColor(ContextCompat.getColor(root.context, R.color.green_order_dark))
            } else {
                programNameText.text = model.programName
                programNameText.setTextColor(ContextCompat.getColor(root.context, R.color.text_secondary))
            }

            // A null or blank benefit hides the whole group. The explicit show() in the else
            // branch undoes a hide left over from an earlier item.
            if (model.customerBenefit.isNullOrBlank()) {
                benefitGroup.hide()
            } else {
                benefitGroup.show()
                benefitText.text = model.customerBenefit
            }

            // The distance group is hidden for every item in this row.
            distanceGroup.hide()

            // registered is nullable, so null is treated like false and shows the "get" label.
            if (model.registered == true) {
                ctaButton.setText(R.string.button_open)
            } else {
                ctaButton.setText(R.string.button_get)
            }

            // The listeners are set again on each bind, so they capture the current model and a
            // reused row reports its new item.
            ctaButton.setOnClickListener {
                onClick(model)
            }

            root.setOnClickListener {
                onClick(model)
            }
        }
    }

}
