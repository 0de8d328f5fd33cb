/*
 * Function object that inflates a new HerePlaceNameBinding from the given activity's layout
 * inflater on each call.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import androidx.appcompat.app.AppCompatActivity
import app.binding.HerePlaceNameBinding

class BindingFactory(private val activity: AppCompatActivity) : () -> HerePlaceNameBinding {
    override fun invoke(): HerePlaceNameBinding {
        return HerePlaceNameBinding.inflate(activity.layoutInflater)
    }
}
