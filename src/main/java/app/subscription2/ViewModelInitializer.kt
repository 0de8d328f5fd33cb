/*
 * Wraps a Koin getViewModel lookup of EditProfileViewModel as a no-argument function. The owner,
 * qualifier and parameters are bound at construction, and the lookup runs on each invoke.
 */
package app.subscription2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.wallet.profile.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelInitializer(private val owner: ViewModelStoreOwner, private val koinParams: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<EditProfileViewModel> {

    override fun invoke(): EditProfileViewModel {
        return owner.getViewModel(
            EditProfileViewModel::class,
            koinParams,
            parameters
        )
    }
}
