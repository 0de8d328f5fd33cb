package com.eldarel.wallet.utils

import android.content.Context
import androidx.annotation.StringRes

/** A string resource in the given language ("in", "en"), whatever the device's language. */
fun Context.getStringInLocale(@StringRes resId: Int, locale: String): String =
    getStringInLocale(this, resId, locale)
