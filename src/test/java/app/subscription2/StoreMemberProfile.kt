package app.subscription2

import app.carddetail.toUserProfile
import app.wallet.api.WalletApi
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler

/** Keeps the logged-in member's profile in the app database, as the login does after the OTP (the home reads it). */
fun storeMemberProfile() {
    val profile = runBlocking { KoinContextHandler.get().get<WalletApi>().getUserProfile() }.body()!!
    runBlocking { KoinContextHandler.get().get<AppDatabase>().registrationDao().saveUser(profile.toUserProfile()) }
}
