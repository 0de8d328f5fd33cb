/*
 * Reacts to login events on the verification-code screen by driving the fragment's resend
 * controls, the lock dialog and an optional trace. It is itself a function of LoginEvent, so it
 * can be passed wherever a callback is expected, and invoke hands each event to handleState.
 */
package com.eldarel.wallet.ui.authentication

import com.instabug.apm.model.ExecutionTrace
import lock.LockDialogFragment
import app.analytics.showMessage

internal class AuthStateObserver(
    private val trace: ExecutionTrace?,
    private val fragment: InputVerificationCodeFragment
) : (AuthViewModel.LoginEvent) -> Unit {

    /**
     * OtpRequested, Locked and any other event do nothing. When no trace was supplied,
     * trace?.end() is skipped and the other steps still run.
     */
    fun handleState(it: AuthViewModel.LoginEvent) {
        when (it) {
            is AuthViewModel.LoginEvent.OtpRequested -> Unit
            is AuthViewModel.LoginEvent.Locked -> Unit
            is AuthViewModel.LoginEvent.LoginInfoLoaded -> {
                trace?.end()
                fragment.startResendCountdown()
            }

            is AuthViewModel.LoginEvent.Verifying -> {
                LockDialogFragment().show(fragment.childFragmentManager, "showLock")
                fragment.enableResend()
            }

            is AuthViewModel.LoginEvent.Error -> {
                trace?.end()
                showMessage(fragment, it.error)
                fragment.enableResend()
            }
            else -> Unit
        }
    }

    override fun invoke(event: AuthViewModel.LoginEvent) {
        handleState(event)
    }
}
