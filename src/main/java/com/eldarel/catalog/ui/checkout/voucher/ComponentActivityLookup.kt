package com.eldarel.catalog.ui.checkout.voucher

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/** The activity hosting the fragment (the checkout), or null once the fragment is detached. */
fun Fragment.findComponentActivity(): ComponentActivity? = activity
