package app.subscription2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2
import app.wallet.profile.EditProfileViewModel
import k70.a_2

class ViewModelInitializer(private val owner: y_2, private val koinParams: a_2?, private val parameters: (() -> Any?)?) :
    Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // Always builds an EditProfileViewModel, whatever the owner or parameters are.
        return b70.b_2.b(
            owner,
            EditProfileViewModel::class,
            koinParams,
            parameters
        )
    }
}
