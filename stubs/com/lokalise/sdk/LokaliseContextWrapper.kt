// Stand-in for com.lokalise.android:sdk, which is not served here: only the members this app calls.
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper

/** Wraps a base context; strings resolve from the app's resources (no downloaded bundle here). */
class LokaliseContextWrapper private constructor(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun wrap(newBase: Context): ContextWrapper = LokaliseContextWrapper(newBase)
    }
}
