package tier

import android.view.Gravity
import com.eldarel.tsumoro.R

/**
 * The tier banners shown above an Indonesian membership list whose category id is a tier id:
 * the banner's background, which side its text sits on, and the text.
 */
enum class MembershipTier(val id: Int, val backgroundRes: Int, val gravity: Int, val message: Int) {
    FREE(2, R.drawable.bg_membership_tier_free, Gravity.START, R.string.label_membership_tier_free),
    PAID(1, R.drawable.bg_membership_tier_paid, Gravity.END, R.string.label_membership_tier_paid);

    companion object {
        /** The tier of a list's category id, or null when the category is no tier. */
        fun fromId(id: Int): MembershipTier? = values().firstOrNull { it.id == id }

        fun valueOf(id: Int): MembershipTier? = fromId(id)
    }
}
