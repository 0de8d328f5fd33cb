package com.eldarel.wallet.ui.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.google.android.material.button.MaterialButton

/** Glide target that shows the loaded image (or the error image) as a MaterialButton's icon. */
class ButtonIconTarget(button: MaterialButton) : CustomViewTarget<MaterialButton, Drawable>(button) {
    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        view.icon = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.icon = errorDrawable
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.icon = placeholder
    }
}
