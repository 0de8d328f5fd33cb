/*
 * Runs the phone-number login screen. It takes a number from a child input fragment, asks the
 * shared AuthViewModel for an OTP by WhatsApp or SMS, and moves to the next screen based on the
 * events that request reports. When the view opens it first checks the lock status. If the account
 * is not locked, it starts Google's phone-number hint picker, and the chosen number comes back
 * through onActivityResult into the input fragment. Remote config decides which OTP buttons are
 * visible. A Login-tagged banner expands or collapses as the view model emits.
 */
package com.eldarel.wallet.ui.authentication

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.instabug.apm.APM
import com.instabug.library.logging.InstabugLog
import com.urbanairship.UAirship
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.common.widget.BannerView
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.databinding.FragmentLoginBinding
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.WebViewActivity
import app.analytics.AnalyticsTracker
import app.analytics.errorMessageOf
import app.analytics.handleResource
import app.analytics.showSnackbar
import app.analytics.hideKeyboard
import app.analytics.showToast
import app.banner.BannerDialog
import lock.LockDialogFragment
import app.remoteconfig.RemoteConfig
import com.eldarel.wallet.utils.view.viewBinding
import app.wallet.api.Resource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment : BaseFragment2(R.layout.fragment_login) {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the other authentication
     * fragments see the same phone number and login state.
     */
    private val viewModel by sharedViewModel<AuthViewModel>()
    /**
     * Lazy because requireActivity throws before the fragment is attached.
     */
    private val preferences by lazy { (requireActivity().application as TadaApp).securePrefs }
    /**
     * Looked up from the child fragment manager, so it must only be read once the view and its
     * child fragments exist.
     */
    private val phoneNumberFragment by lazy { childFragmentManager.findFragmentById(R.id.fPhoneNumber) as PhoneNumberInputFragment }
    /**
     * Holds only the Credentials API and is built on the first hint request; it is needed to
     * create the hint picker intent.
     */
    private val googleApiClient: GoogleApiClient by lazy {
        GoogleApiClient.Builder(
            requireContext()
        )
            .addApi(Auth.CREDENTIALS_API)
            .build()
    }

    private val binding by viewBinding(FragmentLoginBinding::bind)
    /**
     * A counter that is incremented before each OTP request and decremented in most event
     * branches. The cast throws if the host is not an AuthenticationActivity.
     */
    val tracker by lazy { (activity as AuthenticationActivity).authSession }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the Airship named user every time the login view is created.
        UAirship.shared().namedUser.id = null

        // Listeners are wired before the observers start, because the lock observer can navigate
        // away or open the hint picker right away.
        setupViews()
        bindObservers()
    }

    override fun onStart() {
        super.onStart()

        // Placed in onStart so the screen is logged each time it becomes visible again, not only
        // when the view is first created.
        AnalyticsTracker.instance.trackScreen(viewName = "Login")
    }

    private fun setupViews() = with(binding) {
        versionText.text = "1.6"

        val phoneNumberFragment = phoneNumberFragment
        phoneNumberFragment.arguments = PhoneNumberInputFragment.createArgs(false)
        // A null number disables both buttons. A non-null number does not re-enable them here;
        // only the focus listener or a finished request does.
        phoneNumberFragment.setPhoneListener { phoneNumber ->
            viewModel.setPhoneNumber(phoneNumber)

            if (phoneNumber == null) {
                waButton.isEnabled = false
                smsButton.isEnabled = false
            }
        }
        // Both buttons stay disabled while the field has focus. Losing focus enables them even if
        // the number is invalid, and requestOtp then rejects an empty number.
        phoneNumberFragment.setFocusListener { hasFocus ->
            waButton.isEnabled = !hasFocus
            smsButton.isEnabled = !hasFocus
        }
        waButton.setOnClickListener {
            AnalyticsTracker.instance.logEvent("request_otp_whatsapp")
            requestOtp("whatsapp")
        }
        smsButton.setOnClickListener {
            AnalyticsTracker.instance.logEvent("request_otp_sms")
            requestOtp("sms")
        }

        val remoteConfig = RemoteConfig.getConfig()
        // With no config, WhatsApp is hidden and SMS is shown.
        waButton.isVisible = remoteConfig?.loginWhatsapp ?: false
        smsButton.isVisible = remoteConfig?.loginText ?: true

        // Guard dev mode buttons.
        disableDevModeButton.isVisible = preferences.getBoolean(PrefKey.DevMode.toString(), false)
        // The key is put to false and then removed in the same edit. The removal wins, so the key
        // ends up absent, and getBoolean's false default covers it on the next read.
        disableDevModeButton.setOnClickListener {
            preferences.edit {
                putBoolean(PrefKey.DevMode.toString(), false)
                remove(PrefKey.DevUrl.toString())
                remove(PrefKey.DevMode.toString())
            }

            (activity as BaseActivity).exitApp()
        }
    }

    private fun bindObservers() = with(binding) {
        // Only a Success result decides where to go: locked goes to LockedFragment, unlocked opens
        // the hint picker. Every result, Success included, is still passed to handleResource
        // afterwards.
        viewModel.checkUserIsLock().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val lockStatus = result.data
                if (lockStatus.isLocked) {
                    // now to the millisecond: the countdown's date reader (DateConverter) takes at most three fraction digits
                    navigate(
                        R.id.action_loginFragment_to_lockedFragment,
                        LockedFragment.newArgs(lockStatus.lockedUntil, java.time.Instant.ofEpochMilli(System.currentTimeMillis()).toString())
                    )
                } else {
                    // The hint picker is offered only after the lock check has confirmed the
                    // account is not locked.
                    requestPhoneHint()
                }
            }
            handleResource(this@LoginFragment, result)
        }

        // Banners.
        viewModel.getBannerByTag(Banner.Tag.Login).observe(viewLifecycleOwner) { banner ->
            if (banner != null) {
                // A null title is shown as an empty string.
                bannerView.show(banner.title ?: "", banner.message, banner.imageUrl)
                // The listener is replaced on every emission, so its callbacks always act on the
                // latest banner.
                bannerView.onActionListener = (object : BannerView.BannerActionListener {
                    override fun onDismissClick() {
                        viewModel.setBannerRead(banner)
                        bannerLayout.collapse()
                    }

                    // Opening the details only shows a dialog. Unlike dismiss and primary, it does
                    // not mark the banner as read or collapse it.
                    override fun onDetailsClick() {
                        BannerDialog.Builder()
                            .setImageUrl(banner.imageUrl)
                            .setMessage(banner.message)
                            .setTitle(banner.title)
                            .build(bannerView.context)
                            .show()
                    }

                    override fun onPrimaryClick() {
                        viewModel.setBannerRead(banner)
                        bannerLayout.collapse()
                    }
                })
                bannerLayout.expand()
            } else {
                // A null emission means no Login banner, so any banner shown earlier collapses.
                bannerLayout.collapse()
            }
        }
    }

    private fun requestOtp(type: String) {
        hideKeyboard()

        binding.apply {
            // Both buttons are disabled up front, so repeated taps cannot start a second request.
            waButton.isEnabled = false
            smsButton.isEnabled = false
        }

        val phone = viewModel.phoneNumber.value
        // A national number of 0 counts as empty. In that case the buttons are restored and the
        // method returns before any trace starts or the tracker is incremented.
        if (phone == null || phone.nationalNumber == 0L) {
            val message = String.format(
                getString(R.string.error_fill_field), getString(R.string.label_phone_number)
            )
            showToast(message)

            binding.waButton.isEnabled = true
            binding.smsButton.isEnabled = true
            return
        }

        // The trace may be null. It ends on the first event that is not OtpRequested.
        val loginTrace = APM.startExecutionTrace("login")

        tracker.increment()

        // The callback can fire several times. OtpRequested shows the loader and keeps the buttons
        // disabled. Any other event ends the trace, re-enables the buttons and dismisses the
        // loader, and only then is routed by the when below.
        viewModel.requestOtp(type, true) { event ->
            val loader = this@LoginFragment.loader
            if (event is AuthViewModel.LoginEvent.OtpRequested) {
                loader?.show()
                binding.waButton.isEnabled = false
                binding.smsButton.isEnabled = false
            } else {
                loginTrace?.end()
                binding.waButton.isEnabled = true
                binding.smsButton.isEnabled = true
                loader?.dismiss()
            }

            when (event) {
                is AuthViewModel.LoginEvent.LoginInfoLoaded -> {
                    // The country code from the login info is stored before navigating to code
                    // entry.
                    preferences.edit { putString(PrefKey.LOGIN_COUNTRY_CODE.toString(), event.info.countryCode) }
                    navigate(R.id.action_loginFragment_to_inputVerificationCodeFragment)

                    tracker.decrement()
                }

                is AuthViewModel.LoginEvent.Error -> {
                    showSnackbar(errorMessageOf(requireContext(), event.error))

                    tracker.decrement()
                }

                is AuthViewModel.LoginEvent.Verifying -> {
                    // Shown on the child fragment manager under the tag "showLock", while the user
                    // stays on the login screen.
                    val dialog = LockDialogFragment()
                    dialog.show(childFragmentManager, "showLock")

                    tracker.decrement()
                }

                is AuthViewModel.LoginEvent.EmailVerification -> {
                    navigate(
                        R.id.action_loginFragment_to_pendingReviewFragment,
                        PendingReviewFragment.createArguments(event.email)
                    )

                    tracker.decrement()
                }

                // Idle uses the locked-screen action that keeps the back stack, so back returns
                // here.
                AuthViewModel.LoginEvent.Idle -> {
                    navigate(R.id.action_loginFragment_to_lockedFragment_retainBackStack)

                    tracker.decrement()
                }

                is AuthViewModel.LoginEvent.Locked -> {
                    // Locked goes to code entry and leaves the tracker unchanged.
                    navigate(R.id.action_loginFragment_to_inputVerificationCodeFragment)
                }

                is AuthViewModel.LoginEvent.OpenUrl -> {
                    // The web view is titled with the register button's text.
                    startActivity(
                        WebViewActivity.createIntent(
                            requireActivity(),
                            event.url,
                            requireContext().getString(R.string.btn_register)
                        )
                    )
                }

                else -> return@requestOtp
            }
        }
    }

    private fun requestPhoneHint() {
        // Don't start google credentials flow in test mode or when SDK is at most LOLLIPOP_MR1.
        if (TadaApp.getEspressoPresent() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) return

        try {
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
            val intent =
                Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest)
            // Request code 1002 is the value onActivityResult matches. The fragment's arguments
            // are passed as the options bundle, with no flag changes.
            startIntentSenderForResult(
                intent.intentSender,
                1002,
                null,
                0,
                0,
                0,
                arguments
            )
        } catch (e: Exception) {
            // On failure the error is only logged, and the user can still type the number by hand.
            e.printStackTrace()

            InstabugLog.e(e.message ?: "error request hint")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Phone number hint picker result.
                1002 -> {
                    // The credential's id carries the chosen phone number. A missing credential or
                    // id leaves the input untouched.
                    val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                    if (credential != null) {
                        val hint = credential.id
                        if (hint != null) {
                            phoneNumberFragment.applyInput(hint)
                        }
                    }
                }

                else -> return
            }
        }
    }

    companion object {
    }
}
