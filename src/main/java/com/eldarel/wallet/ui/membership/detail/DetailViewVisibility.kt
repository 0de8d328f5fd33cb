package com.eldarel.wallet.ui.membership.detail

import android.view.View
import app.analytics.hide as hideView
import app.analytics.show as showView

// The membership detail screens switch their views with show(view) / hide(view).
internal fun show(view: View) = view.showView()

internal fun hide(view: View) = view.hideView()
