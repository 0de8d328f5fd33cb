/*
 * Function object that creates a new, argument-less HerePlaceNameActivity.ViewModel on each call.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

internal object ViewModelFactory : () -> HerePlaceNameActivity.ViewModel {
    override fun invoke(): HerePlaceNameActivity.ViewModel {
        return HerePlaceNameActivity.ViewModel()
    }
}
