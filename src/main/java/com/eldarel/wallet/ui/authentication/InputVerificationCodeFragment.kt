/*
 * Runs the one-time-code step of sign-in: it sizes a six-cell pin view, says where the code was
 * sent, and submits the code as soon as six characters are in the pin view. Codes read from SMS
 * arrive as RxBus events, which are posted into viewModel.errorMessage; that observer writes them
 * into the pin view, and the text watcher then submits them. A 45-second CountDownTimer keeps the
 * resend link disabled, then enableResend offers a resend or a contact option depending on
 * viewModel.isLoginLocked. Verify results drive the loader, error dialog and, for a loaded user,
 * analytics identity and the switch to MainActivity. onDestroy cancels the dialog, the timer and
 * the SMS subscription.
 */
package com.eldarel.wallet.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.text.isDigitsOnly
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.instabug.apm.APM
import com.urbanairship.UAirship
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.widget.BannerView
import app.binding.PinEntryBinding as FragmentInputVerificationCodeBinding
import com.eldarel.wallet.services.SMSBroadcastReceiver
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import app.dialog.InfoDialog
import io.reactivex.disposables.Disposable
import com.google.android.gms.auth.api.phone.SmsRetriever as SmsCodeRetriever
import time.millisToStringSeconds
import app.analytics.AnalyticsTracker
import utils.RxBus
import app.analytics.dialPhoneNumber
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.shareToWhatsApp as openWhatsAppChat
import utils.setupPinView
import app.analytics.shareToWhatsApp
import app.analytics.show
import app.analytics.showErrorDialog
import app.analytics.showKeyboard
import com.eldarel.wallet.utils.view.viewBinding
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

class InputVerificationCodeFragment : BaseFragment2(R.layout.fragment_input_verification_code) {
    /**
     * The cast needs the host activity to be AuthenticationActivity, and it is resolved on first
     * access. submitOtp increments this session and clearTokensSafely decrements it once a result
     * other than Pending arrives.
     */
    private val authHost by lazy { (activity as AuthenticationActivity).authSession }

    val viewModel: AuthViewModel by lazy(AuthViewModelProvider(this, null, ActivityOwnerProvider(this), null))
    private val binding by viewBinding(FragmentInputVerificationCodeBinding::bind)

    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.shake)
    }
    /**
     * Evaluates to null if the fragment has no context on first access, and lazy keeps that
     * result. Otherwise one dialog is built and reused, and onDestroy cancels it.
     */
    private val helpDialog by lazy {
        context?.let { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_help, null)
            val bChat = view.findViewById<MaterialButton>(R.id.bChat)
            val bCall = view.findViewById<MaterialButton>(R.id.bCall)

            bChat.setOnClickListener {
                activity?.openWhatsAppChat("+620000000000")
            }
            bCall.setOnClickListener {
                context.dialPhoneNumber("0800000000")
            }
            AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create()
        }
    }

    /**
     * Set in onViewCreated from loginInfo.senderType, falling back to "sms". A case-insensitive
     * match on "sms" picks the SMS message in showCodeSentInfo, and any other value picks the
     * WhatsApp one.
     */
    private var channel = ""
    /**
     * Non-null while a resend countdown is running. onResume enables resend only when this is
     * null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Assigned in setupListeners and disposed in onDestroy.
     */
    private lateinit var otpReceiver: Disposable

    /**
     * Set by showWrongOtp. The next text change consumes the flag instead of clearing the error
     * labels, so the wrong-code message survives that one edit.
     */
    private var attemptFailed = false

    private fun disableResend() {
        binding.run {
            tvForgotResend.isEnabled = false
            tvInfoForgotResend.show()
        }
    }

    /**
     * Both branches enable the link and hide the info line. While the login is locked, the label
     * asks the user to make contact, and the click handler opens a WhatsApp share instead of
     * resending.
     */
    internal fun enableResend() {
        binding.run {
            if (viewModel.isLoginLocked()) {
                tvInfoForgotResend.hide()
                tvForgotResend.isEnabled = true
                tvForgotResend.setText(R.string.label_contact_us_for_otp)
            } else {
                tvInfoForgotResend.hide()
                tvForgotResend.isEnabled = true
                tvForgotResend.setText(R.string.button_resend_pass_code)
            }
        }
    }

    /**
     * Balances the increment made in submitOtp. Any exception from the session is swallowed.
     */
    private fun clearTokensSafely() {
        try {
            authHost.decrement()
        } catch (e: Exception) {
        }
    }

    private fun clearErrors() {
        binding.run {
            tvErrorAttempt.hide()
            tvErrorLogin.hide()
        }
    }

    /**
     * Leaves the text unchanged when loginInfo has no phone number. The number is formatted into
     * whichever channel message was chosen.
     */
    private fun showCodeSentInfo() {
        binding.run {
            val info = viewModel.loginInfo.value?.phoneNumber ?: return

            tvDescInfoEnterCode.text = String.format(
                resources.getString(
                    if (
                        channel.equals(
                            "sms",
                            ignoreCase = true,
                        )
                    ) {
                        R.string.message_send_pass_code
                    } else {
                        R.string.message_send_verification_code_whatsapp
                    },
                ), info
            )
        }
    }

    /**
     * For example, the error "Wrong code; attempt = 2" contains "attempt = ", so the text after
     * it, "2", gives 5 - 2 = 3 remaining. Splitting on ";" yields two parts, so "Wrong code"
     * becomes the message.
     */
    internal fun showWrongOtp(error: String) {
        binding.run {
            attemptFailed = true

            val isLockedFromServer = error.lowercase(Locale.getDefault()).contains("sorry your device is locked")

            // A budget of five attempts. It stays at 5 when the text after "attempt = " is empty
            // or not purely digits, such as "2 left".
            var attemptRemaining = 5
            val errorMsg = if (
                error.lowercase(Locale.getDefault()).contains("attempt = ").not()
                || isLockedFromServer
            ) {
                ""
            } else {
                // The number of used attempts follows "attempt = " in the server message
                val numberOfAttemptsTxt = error.substring(
                    error.indexOf(
                        "attempt = ",
                    ) + 10,
                ).trim()
                if (numberOfAttemptsTxt.isNotEmpty() && numberOfAttemptsTxt.isDigitsOnly()) {
                    attemptRemaining -= numberOfAttemptsTxt.toInt()
                }
                // dropLastWhile removes trailing empty parts, so "Wrong code;" gives one part, an
                // empty message and the default string.
                val remaining = error.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (remaining.size > 1) {
                    remaining[0]
                } else {
                    ""
                }
            }
            tvErrorLogin.show()
            tvErrorAttempt.show()
            tvErrorLogin.text = errorMsg.ifEmpty {
                resources.getString(R.string.error_wrong_pass_code)
            }
            tvErrorAttempt.text = String.format(
                resources.getString(R.string.error_wrong_pass_code_attempt),
                attemptRemaining,
            )

            pinView.startAnimation(shakeAnimation)

            // Leaves the screen once the computed count reaches zero or the server reports the
            // device as locked.
            if (attemptRemaining == 0 || isLockedFromServer) {
                findNavController().navigateUp()
            }
        }
    }

    private fun resendOtp() {
        val trace = APM.startExecutionTrace("otp_resend")
        viewModel.requestOtp(viewModel.loginInfo.value?.senderType, callback = AuthStateObserver(trace, this))
    }

    /**
     * Every result other than Pending ends the trace, decrements the session and restores the
     * close button, pin view and loader. Pending hides the keyboard, disables close and swaps the
     * pin view for the loader.
     */
    private fun submitOtp(otp: String) {
        val trace = APM.startExecutionTrace("otp_input")
        val host = authHost
        host.increment()

        viewModel.verifyOtp(otp) { result ->
            when (result) {
                is AuthViewModel.VerifyResult.Pending -> {
                    binding.run {
                        this@InputVerificationCodeFragment.hideKeyboard()
                        btClose.isEnabled = false
                        pinView.hide()
                        smallLoader.show()
                    }
                }

                else -> {
                    trace?.end()
                    clearTokensSafely()
                    binding.run {
                        btClose.isEnabled = true
                        pinView.show()
                        smallLoader.hide()
                    }

                    when (result) {
                        is AuthViewModel.VerifyResult.Failure -> {
                            this@InputVerificationCodeFragment.showErrorDialog(
                                result.error,
                                onErrorResponse = ErrorResponseHandler(this@InputVerificationCodeFragment)
                            )
                            // Clearing the text fires afterTextChanged with length 0, so nothing
                            // is resubmitted. The errors are cleared there unless attemptFailed is
                            // set.
                            binding.pinView.setText("")
                        }

                        is AuthViewModel.VerifyResult.Success -> {
                            binding.pinView.setText("")
                        }

                        is AuthViewModel.VerifyResult.UserLoaded -> {
                            val user = result.user
                            AnalyticsTracker.instance.run {
                                setUser(user.id.toString(), user.phone)
                                logEvent(if (result.newUser) "register" else "login")
                            }

                            // Links the push-messaging named user to the phone number before
                            // MainActivity starts. Finishing the activity removes the
                            // authentication flow from the back stack.
                            UAirship.shared().namedUser.id = user.phone
                            startActivity(Intent(activity, MainActivity::class.java))
                            activity?.finish()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding.run {
            // Posted so llTop has been measured. For example, a width of 500 gives (500 - 80) / 6
            // = 70 by integer division, minus 2, so each square cell is 68 with a spacing of 16.
            llTop.post {
                // Fit six pin cells into the available width
                val width = abs(floor(((llTop.width - 80) / 6).toDouble())).toInt() - 2

                pinView.itemWidth = width
                pinView.itemHeight = width
                pinView.itemSpacing = 16
                pinView.itemCount = 6
            }

            showCodeSentInfo()

            disableResend()

            startResendCountdown()
        }
    }

    /**
     * A null banner collapses the container. Dismiss and primary both mark the banner read and
     * collapse it, while details only opens an InfoDialog and leaves the banner unread.
     */
    private fun bindBanner(binding: FragmentInputVerificationCodeBinding, fragment: InputVerificationCodeFragment, banner: Banner?) {
        if (banner != null) {
            binding.bannerView.run {
                show(
                    title = banner.title ?: "",
                    actionText = banner.message,
                    imageUrl = banner.image,
                )

                onActionListener = (object: BannerView.BannerActionListener{
                    override fun onDismissClick() {
                        fragment.viewModel.setBannerRead(banner)
                        binding.elBanner.collapse()
                    }

                    override fun onDetailsClick() {
                        InfoDialog.Builder().setIconUrl(banner.image)
                            .setButtonText(banner.message)
                            .setTitle(banner.title)
                            .build(binding.bannerView.context).show()
                    }

                    override fun onPrimaryClick() {
                        fragment.viewModel.setBannerRead(banner)
                        binding.elBanner.collapse()
                    }
                })
                binding.elBanner.expand()
            }
        } else {
            binding.elBanner.collapse()
        }
    }

    private fun FragmentInputVerificationCodeBinding.setupListeners() {
        val fragment = this@InputVerificationCodeFragment
        btHelp.setOnClickListener {
            fragment.helpDialog?.show()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {error ->
            pinView.setText(error)
        }
        // LiveData.postValue delivers the code on the main thread. The errorMessage observer above
        // puts it into the pin view, and the watcher submits it when it is six characters long.
        otpReceiver = RxBus.listen(SMSBroadcastReceiver.OtpEvent::class.java)
            .subscribe {
                viewModel.errorMessage.postValue(it.otp)
            }

        shakeAnimation.setAnimationListener(PinClearAnimationListener(this))
        pinView.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Submits on every change that leaves exactly six characters, including a code
                    // set programmatically from an SMS.
                    if (s.toString().length == 6) {
                        fragment.submitOtp(s.toString())
                    }

                    if (fragment.attemptFailed) {
                        fragment.attemptFailed = false
                    } else {
                        fragment.clearErrors()
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }
        })

        // Reads the lock state at click time, so the action follows the current state rather than
        // the label.
        tvForgotResend.setOnClickListener {
            if (viewModel.isLoginLocked()) {
                activity?.shareToWhatsApp("+620000000000", getString(R.string.label_request_share_otp))
            } else {
                fragment.resendOtp()
            }
        }
        btClose.setOnClickListener {
            // Closing goes through the activity's back handling rather than the nav controller.
            fragment.activity?.onBackPressed()
        }
    }

    /**
     * Starts the Play services SMS Retriever so incoming codes can reach SMSBroadcastReceiver,
     * then counts down 45 s in 1 s ticks. Each tick shows the remaining time plus 1000 ms, so
     * 44,500 ms is formatted as 45,500. If writing the label throws, the timer is cancelled.
     */
    internal fun startResendCountdown() {
        binding.run {
            val fragment = this@InputVerificationCodeFragment
            SmsCodeRetriever.getClient(fragment.requireContext()).startSmsRetriever()

            fragment.countDownTimer = object : CountDownTimer(
                45000L,
                1000L
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    val inMinute = (millisUntilFinished + 1000).millisToStringSeconds()
                    try {
                        tvForgotResend.text = inMinute
                    } catch (e: Exception) {
                        e.printStackTrace()
                        fragment.countDownTimer?.cancel()
                    }
                }

                override fun onFinish() {
                    // Cleared before enableResend, so a later onResume sees that no countdown is
                    // running.
                    fragment.countDownTimer = null
                    fragment.enableResend()
                }
            }.start()
        }

        disableResend()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setupViews, because showCodeSentInfo reads it.
        channel = viewModel.loginInfo.value?.senderType ?: "sms"
        // Listeners are attached before setupViews so the pin watcher and SMS subscription exist
        // when the countdown and retriever start.
        binding.setupListeners()
        setupViews()
        binding.pinView.setupPinView()
        // Observed with the view lifecycle, so each new value rebinds the banner and stops when
        // the view is destroyed.
        viewModel.getBannerByTag(Banner.Tag.Login).observe(viewLifecycleOwner) {
            bindBanner(binding, this, it)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.trackScreen(viewName = "Verification")
    }

    override fun onResume() {
        val binding = binding
        super.onResume()
        // Runs on every resume, so focus and the keyboard come back after returning from the help
        // dialog, WhatsApp or the dialer.
        binding.pinView.requestFocus()
        activity?.showKeyboard()

        // Covers a countdown that finished while the fragment was paused, since onFinish has
        // already cleared the timer.
        if (countDownTimer == null) {
            enableResend()
        }
    }

    /**
     * Cancelling here stops a pending onTick or onFinish from touching the view after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        helpDialog?.cancel()
        countDownTimer?.cancel()
        if (!otpReceiver.isDisposed) {
            otpReceiver.dispose()
        }
    }

    companion object
}
