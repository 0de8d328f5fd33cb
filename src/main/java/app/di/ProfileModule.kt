package app.di

import app.profile.ProfileViewModel
import app.wallet.profile.EditProfileViewModel
import com.eldarel.wallet.repository.UserRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The profile area (profile, edit profile): the stored user and the screens' view models.
 * TadaApp loads it beside appModule.
 */
val profileModule = module {
    single { UserRepository(get(), get()) }
    viewModel { ProfileViewModel(get()) }
    viewModel { EditProfileViewModel(get()) }
}
