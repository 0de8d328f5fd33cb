package carddetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

/** Opens a way to reach the card's merchant: a call to its phone, else an e-mail. */
object ContactHandler {
    fun showContacts(activity: Activity, cardDetail: CardDetail) {
        val merchant = cardDetail.merchant ?: return
        val phone = merchant.phone
        val email = merchant.email
        val intent = when {
            !phone.isNullOrBlank() -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            !email.isNullOrBlank() -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            else -> return
        }
        activity.startActivity(intent)
    }
}
