// Stand-in for com.lokalise.android:sdk, which is not served here: only the members this app calls.
package com.lokalise.sdk.menu_inflater

import android.app.Activity
import android.view.MenuInflater

/** The activity's menu inflater; menu titles come from the app's resources. */
class LokaliseMenuInflater(activity: Activity) : MenuInflater(activity)
