/*
 * Drives phone-number OTP login. requestOtp counts attempts and enforces a lock stored in shared
 * preferences, then starts a check on the IO dispatcher. verifyOtp sends the OTP together with the
 * cached LoginInfo, stores the JWT and card flags, fetches the user profile and saves it to the
 * database, and reports back through callbacks on the main dispatcher. The in-memory LoginInfo and
 * the LOGIN_LOCK and LOGIN_INFO preference keys are shared state: clearing the lock also drops
 * LoginInfo, which resets the attempt count. serverStatus builds an S3 transfer client and feeds a
 * callback flow into LiveData.
 */
package com.eldarel.wallet.ui.authentication

import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.getAndroidId
import app.ui.BannerProvider
import app.bundle.AppModules.jsonConfig
import app.livedata.ApiCall
import app.carddetail.toUserProfile
import app.member.User
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.common.NativeHandler
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicReference

/**
 * Login state lives both in LiveData and in shared preferences, and requestOtp and verifyOtp
 * report their events through the callbacks they are given rather than through LiveData.
 */
class AuthViewModel : BaseViewModel(), BannerProvider {

    companion object

    // HOLD LOGIN/VERIFY INFO
    private val _loginInfo : MutableLiveData<LoginInfo> = MutableLiveData()
    /**
     * Exposed as mutable, so callers can replace the LoginInfo that carries both the attempt
     * counter and the secret that verifyOtp sends.
     */
    val loginInfo : MutableLiveData<LoginInfo> get() = _loginInfo

    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Ties the base class's coroutine scope to viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    override val coroutineScope: CoroutineScope = viewModelScope

    /*
    * SERVER HEALTH STATE OBSERVER
    * */
    sealed class ServerStatus {
        object Online : ServerStatus()
        object Offline : ServerStatus()
        /**
         * The carried exception may be null.
         */
        class Failed(val error: Exception?) : ServerStatus()
    }

    /**
     * Both are resolved lazily from the root Koin scope on first use, not when the ViewModel is
     * constructed.
     */
    internal val api: WalletApi by lazy(AuthRepositoryProvider(getKoin()._scopeRegistry.rootScope, null, null))
    override val database: AppDatabase by lazy(AppDatabaseProvider(getKoin()._scopeRegistry.rootScope, null, null))

    /**
     * The liveData builder runs this block only once the LiveData has an active observer. The
     * network loss handler is obtained before the TransferUtility is built.
     */
    val serverStatus: LiveData<ServerStatus> = liveData {
        TransferNetworkLossHandler.getInstance(app)
        val s3Client = AmazonS3Client(
            BasicAWSCredentials(
                NativeHandler.getAwsAccessKey(),
                NativeHandler.getAwsSecretKey()
            ),
            Region.getRegion(Regions.AP_SOUTHEAST_1)
        )
        // When this system property is set, it replaces the default endpoint for the region.
        System.getProperty("tsumoro.s3Endpoint")?.let { s3Client.setEndpoint(it) }
        val transferUtility = TransferUtility.builder().s3Client(s3Client).context(app).build()
        callbackFlow(ServerStatusProducer(this@AuthViewModel, transferUtility))
            .collect(ServerStatusCollector(this))
    }

    /*
    * LOGIN STATE OBSERVER FOR UI
    * */
    sealed class LoginEvent {
        object Idle : LoginEvent()
        object OtpRequested : LoginEvent()
        object Locked : LoginEvent()
        object Verifying : LoginEvent()
        class Error(val error: Resource.Error) : LoginEvent()
        class OpenUrl(val url: String) : LoginEvent()
        class EmailVerification(val email: String) : LoginEvent()
        class LoginInfoLoaded(val info: LoginInfo) : LoginEvent()
    }

    /**
     * Pending is sent synchronously, before any network work starts.
     */
    sealed class VerifyResult {
        class Failure(val error: Resource.Error) : VerifyResult()
        object Pending : VerifyResult()
        class UserLoaded(val newUser: Boolean, val user: User) : VerifyResult()
        object Success : VerifyResult()
    }


    /**
     * Serialized with snake_case names. It is written to LOGIN_INFO when the third attempt sets
     * the lock and read back in requestOtp while the lock holds. requestAttempt counts OTP
     * requests.
     */
    @Serializable
    data class LoginInfo(
        @SerialName("country_code") val countryCode: String,
        @SerialName("phone_number") val phoneNumber: String,
        @SerialName("secret") val secret: String,
        @SerialName("sender_type") val senderType: String?,
        @SerialName("is_new_user") val isNewUser: Boolean,
        @SerialName("request_attempt") val requestAttempt: Int,
    )

    // PHONE NUMBER INPUT & CACHING
    private val _phoneNumber : MutableLiveData<PhoneNumber> = MutableLiveData()
    val phoneNumber get() = _phoneNumber

    /**
     * Putting a null string removes the JWT key, so checkUserStatus then reports the user as
     * logged out. The edit is applied asynchronously.
     */
    internal fun clearTokens() {
        app.sharedPref.edit {
            putString(PrefKey.TokenJWT.toString(), null)
            remove(PrefKey.SingleCard.toString())
        }
    }

    internal fun clearLoginLock() {
        if( app.sharedPref.contains(PrefKey.LOGIN_LOCK.toString()) ) {
            // Set directly on the main thread and posted otherwise, because this can run from the IO
            // dispatcher in verifyOtp. It only resets in-memory info when a lock actually existed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                _loginInfo.value = null
            } else {
                _loginInfo.postValue(null)
            }
        }
        // Written with commit so the removal is on disk before the caller continues. This runs
        // whether or not a lock existed.
        app.sharedPref.edit(commit = true) {
            remove(PrefKey.LOGIN_LOCK.toString())
            remove(PrefKey.LOGIN_INFO.toString())
        }
    }

    /**
     * A missing or expired lock also clears the stored lock data. A lock written as T+300000
     * returns true until currentTimeMillis passes that value, and the first check after that
     * resets LoginInfo and with it the attempt count.
     */
    fun isLoginLocked() : Boolean {
        val lockTimeMs = loginLockExpiry()
        val nowInMs = System.currentTimeMillis()
        return if (lockTimeMs != null && lockTimeMs > nowInMs) {
            true
        } else {
            clearLoginLock()
            false
        }

    }

    private fun loginLockExpiry(): Long? {
        // -1 marks an absent key, since expiries are epoch milliseconds and never negative.
        val ms = app.sharedPref.getLong(PrefKey.LOGIN_LOCK.toString(), -1)

        return if (ms > -1) ms else null

    }

    fun setPhoneNumber(phoneNumber: PhoneNumber?) {
        this._phoneNumber.value = phoneNumber
    }

    fun checkUserIsLock() = ApiCall {
        api.checkUserLocked()
    }

    // REQUEST OTP
    fun requestOtp(countryCode: String?, retry: Boolean = false, callback: (LoginEvent) -> Unit) {
        // While locked, LoginInfo is restored from preferences only if memory holds none.
        // Observers then get the details saved when the lock was set.
        if (isLoginLocked()) {
            if(_loginInfo.value == null) {
                app.sharedPref
                    .getString(PrefKey.LOGIN_INFO.toString(), null)
                    ?.let { json ->
                        _loginInfo.value = jsonConfig.decodeFromString(LoginInfo.serializer(), json)
                    }
            }
            callback(LoginEvent.Locked)
            return
        }

        // A missing phone number is reported as an unknown error instead of being thrown.
        val phoneNumber = this._phoneNumber.value ?: run {
            val ex = NullPointerException("null argument")
            val err = Resource.Error.Unknown(ex)

            callback(LoginEvent.Error(err))
            return
        }

        val oldLoginInfo = _loginInfo.value
        // Example: no previous info gives attempt 1. Info with requestAttempt 2 gives 3, which
        // writes a lock expiring 300000 ms ahead but still sends this request. Attempt 4 or more
        // returns Locked without sending anything.
        val requestAttempt = (oldLoginInfo?.requestAttempt ?: 0) + 1
        when (requestAttempt) {
            in Int.MIN_VALUE..2 -> {}
            3 -> {
                app.sharedPref.edit(commit = true) {
                    val expires = System.currentTimeMillis() + (5 * 60 * 1000)
                    putLong(PrefKey.LOGIN_LOCK.toString(), expires)
                    // Saves the info from before this attempt, so the stored requestAttempt is 2.
                    oldLoginInfo?.let { loginInfo ->
                        jsonConfig.encodeToString(LoginInfo.serializer(), loginInfo).let { json ->
                            putString(PrefKey.LOGIN_INFO.toString(), json)
                        }
                    }
                }
            }
            else -> {
                callback(LoginEvent.Locked)
                return
            }
        }
        // OtpRequested is reported before the network call starts. A null countryCode becomes
        // "sms", and the attempt number is passed to CheckUserAction in an AtomicReference.
        callback(LoginEvent.OtpRequested)
        viewModelScope.launch(Dispatchers.IO, block = CheckUserAction(phoneNumber, this, countryCode ?: "sms",
            callback, retry, AtomicReference<Int?>(requestAttempt)))

    }

    // VERIFY PIN CODE
    fun verifyOtp(otpToken: String, callback: (VerifyResult) -> Unit) {
        // Without LoginInfo the method returns and the callback is never called.
        val info = _loginInfo.value ?: return
        val id = app.getAndroidId()

        val requestToken = LoginWalletRequest(
            phoneNumber = info.phoneNumber,
            deviceId = id,
            secret = info.secret,
            token = otpToken,
            countryCode = info.countryCode)

        val isNewUser = info.isNewUser
        callback(VerifyResult.Pending)
        viewModelScope.launch(Dispatchers.IO) {

            val r = safeNetworkCall(LoginWalletCall(isNewUser, this@AuthViewModel, requestToken))
            when(r) {
                is Resource.Success -> {
                    // A successful login clears the lock and LoginInfo; the null is posted because
                    // this code runs on IO.
                    clearLoginLock()
                    app.sharedPref.edit {
                        // Save JWT
                        val t = r.data.token
                        putString(PrefKey.TokenJWT.toString(), t)
                        // Save Assigned Card If Applicable
                        r.data.singleCard?.let { card ->
                            if (!card.isBlank()) {
                                putString(PrefKey.SingleCard.toString(), r.data.singleCard)
                            }
                        }

                        // A missing flag is stored as false.
                        putBoolean(PrefKey.IsAlreadyHasCards.toString(), r.data.isAlreadyHasCards ?: false)
                    }

                    val profile = safeNetworkCall(FetchUserProfileCall(this@AuthViewModel))

                    when(profile) {
                        is Resource.Error -> {
                            // If loading the profile fails, the JWT and card are cleared again, so
                            // the login does not stay half complete.
                            clearTokens()
                            launch(Dispatchers.Main, block = VerifyOtpProfileLoadedCallback(callback, profile))
                        }
                        is Resource.Success ->  {
                            database.registrationDao().saveUser(profile.data.toUserProfile())

                            // Reads the user back after the save. A null result clears the tokens
                            // and finishes with the done callback.
                            val savedUser = database.registrationDao().getUser()

                            if (savedUser == null) {
                                clearTokens()
                                launch(Dispatchers.Main, block = VerifyOtpDoneCallback(callback))
                                return@launch
                            }

                            // If the saved country code differs, refresh the stored profile
                            val isCountryCodeChanged = (savedUser.countryCode != null && savedUser.countryCode != info.countryCode)
                            // Only a non-null stored code that differs from the one used to log in
                            // triggers a refetch. A failed refetch is ignored and the stored
                            // profile stays as it is.
                            if (isCountryCodeChanged) {
                                val p = safeNetworkCall(FetchUserProfileRequestCall(this@AuthViewModel, info))
                                if (p is Resource.Success) {
                                    database.registrationDao().updateUser(p.data.toUserProfile())
                                }
                            }

                            // Passes the user that was read back before the refresh step.
                            launch(Dispatchers.Main, block = VerifyOtpSuccessCallback(callback, isNewUser, savedUser))
                        }
                        else -> Unit
                    }
                }
                is Resource.Error -> {
                    // Login errors are forwarded to the callback on the main dispatcher.
                    launch(Dispatchers.Main, block = VerifyOtpResultAction(callback, r))
                }
                else -> Unit
            }
        }
    }



    // CHECK USER Is Already logged in
    fun checkUserStatus(callback: (isLoggedIn: Boolean, isAlreadyOnboard: Boolean, isAlreadyHasCards: Boolean) -> Unit) {
        // Preferences are read on IO and the result is delivered on main. A missing
        // IsAlreadyHasCards defaults to true here, while verifyOtp writes false when the server
        // omits it.
        viewModelScope.launch(Dispatchers.IO) {
            val jwt = app.sharedPref.getString(PrefKey.TokenJWT.toString(), null)
            val isLogIn = !jwt.isNullOrBlank()
            val isAlreadyOnboard = app.sharedPref.getBoolean(PrefKey.IS_ONBOARD.toString(), false)
            val isAlreadyHasCards = app.sharedPref.getBoolean(PrefKey.IsAlreadyHasCards.toString(), true)

            launch(Dispatchers.Main, block = CheckUserStatusAction(callback, isLogIn, isAlreadyOnboard, isAlreadyHasCards))
        }
    }

    /**
     * On success the fetched profile is saved to the database.
     */
    fun getUserProfile() = ApiCall {
            api.getUserProfile()
        }.onSuccess { response ->
            database.registrationDao().saveUser(response.toUserProfile())
        }

    @Throws(Exception::class)
    fun readFile(filePath: String): String {
        // The whole file is read through readStream, so it gets the same newline handling.
        val file = File(filePath)
        val fis = FileInputStream(file)
        val json = readStream(fis)
        fis.close()
        return json
    }

    @Throws(Exception::class)
    fun readStream(input: InputStream): String {
        // readLine accepts \n, \r\n and \r, and each line gets a trailing "\n". For example,
        // "a\r\nb" becomes "a\nb\n", and an empty stream gives an empty string.
        val buffReader = BufferedReader(InputStreamReader(input))
        val strBuilder = StringBuilder()
        var line = buffReader.readLine()
        while (line != null) {
            strBuilder.append(line).append("\n")
            line = buffReader.readLine()
        }
        // Closing the reader also closes the wrapped stream.
        buffReader.close()
        return strBuilder.toString()
    }

}
