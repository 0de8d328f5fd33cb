package com.eldarel.wallet.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.carddetail.toUserProfile
import app.livedata.ApiCall
import app.member.User
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The signed-in user: kept in the app database (one row of User) and refreshed from the profile
 * endpoint. Screens read it as LiveData; profile changes go to the server first and are stored
 * locally only once the server accepted them.
 */
class UserRepository(
    private val api: WalletApi,
    private val database: AppDatabase
) {

    fun getUserLiveData(): LiveData<User> = database.userDao().observeUser()

    fun observeUser(): LiveData<User?> = database.userDao().observeUser().map { it }

    suspend fun getCurrentUser(): User? = withContext(Dispatchers.IO) { database.userDao().getUser() }

    suspend fun getUser(): User? = getCurrentUser()

    suspend fun saveUser(user: User) = database.userDao().saveUser(user)

    /** Removes the stored user (log-out). */
    suspend fun clearUser() = withContext(Dispatchers.IO) {
        database.openHelper.writableDatabase.delete("User", null, null)
        Unit
    }

    /** Sends the changed fields; on success the answer becomes the stored user. */
    fun updateUser(request: UsersProfileRequest): ApiCall<UserProfileResponse> =
        ApiCall(Dispatchers.IO) { api.updateUserProfile(request = request) }
            .onSuccess { saveUser(it.toUserProfile()) }

    /** Reloads the profile from the server and stores it; failures keep the stored user. */
    suspend fun refresh() {
        val result = safeNetworkCall { api.getUserProfile() }
        if (result is Resource.Success) saveUser(result.data.toUserProfile())
    }
}
