/*
 * Reads the campaign JSON stored in secure preferences, copies its positive campaignId, merchantId
 * and customerId into the caller's Bundle, logs that Bundle as open_campaign and then removes the
 * stored entry, so a later call finds nothing to log. The Activity and Fragment extensions only
 * route to the application-level function.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import org.json.JSONObject

fun Activity.addCampaignFromActivity(bundle: Bundle) {
    (application as TadaApp).addCampaignFromApp(bundle)
}

fun Fragment.addCampaignFromFragment(bundle: Bundle) {
    activity!!.addCampaignFromActivity(bundle)
}

fun TadaApp.addCampaignFromApp(bundle: Bundle) {
    val preferences = securePrefs
    val campaignPrefs = preferences.getString(PrefKey.CAMPAIGN.toString(), "")
    // No stored campaign means no event. The caller's bundle is modified in place, and if the JSON
    // cannot be parsed the exception is printed and the entry stays stored.
    if (!campaignPrefs.isNullOrBlank()) {
        try {
            val json = JSONObject(campaignPrefs)
            if (json.has("campaignId")) {
                val campaignId = json.optLong("campaignId")
                if (campaignId > 0) {
                    bundle.putLong("campaign_id", campaignId)
                }
            }
            if (json.has("merchantId")) {
                val merchantId = json.optLong("merchantId")
                if (merchantId > 0) {
                    bundle.putLong("merchant_id", merchantId)
                }
            }
            if (json.has("customerId")) {
                val customerId = json.optInt("customerId")
                if (customerId > 0) {
                    bundle.putInt("customer_id", customerId)
                }
            }
            AnalyticsTracker.instance.logEvent("open_campaign", bundle)
            val editor = preferences.edit()
            editor.remove(PrefKey.CAMPAIGN.toString())
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
