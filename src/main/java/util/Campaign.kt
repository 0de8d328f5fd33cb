package util

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.addCampaignFromFragment

/** Adds the campaign the app was opened from to an analytics bundle. */
fun Fragment.addCampaign(bundle: Bundle) = addCampaignFromFragment(bundle)
