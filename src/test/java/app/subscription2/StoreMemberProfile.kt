package app.subscription2

import app.carddetail.toUserProfile
import app.wallet.api.WalletApi
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import stubs.backend.BackendServer
import stubs.backend.obj

/** Keeps the logged-in member's profile in the app database, as the login does after the OTP (the home reads it). */
fun storeMemberProfile() {
    val profile = runBlocking { KoinContextHandler.get().get<WalletApi>().getUserProfile() }.body()!!
    runBlocking { KoinContextHandler.get().get<AppDatabase>().registrationDao().saveUser(profile.toUserProfile()) }
}

/** Gives member [userId] an active Fit Hub Membership card (program 30) [no]: card id userId*100+30, wallet userId*1000+30. */
fun BackendServer.giveFitHubCard(userId: Int, no: String) = state.insert("cards", obj("id" to userId * 100 + 30, "walletId" to userId * 1000 + 30,
    "userId" to userId, "programId" to 30, "no" to no, "pin" to "303030", "status" to "active", "balance" to 0, "experience" to 0,
    "expiredAt" to "2027-12-31T23:59:59Z", "hidden" to false, "createdAt" to "2026-11-01T09:00:00Z"))
