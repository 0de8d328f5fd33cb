package app.di

import notificationpref.NotificationPrefViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The per-card notification preferences screen (NotificationPreferenceActivity and its
 * NotificationPrefFragment share one view model, made with the card's customer id and brand).
 */
val notificationPrefModule = module {
    viewModel { (customerId: Int, brand: String) -> NotificationPrefViewModel(customerId, brand) }
}
