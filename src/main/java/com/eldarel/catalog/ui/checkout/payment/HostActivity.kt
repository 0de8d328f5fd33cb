package com.eldarel.catalog.ui.checkout.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The activity hosting the fragment (the checkout), or null once the fragment is detached. */
fun Fragment.hostActivity(): FragmentActivity? = activity
