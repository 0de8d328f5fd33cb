package com.eldarel.wallet.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import utils.RxBus

/**
 * Receives the SMS Retriever broadcast and posts the six-digit code found in the message as an
 * [OtpEvent] on [RxBus], where the verification screen fills it into the pin.
 */
class SMSBroadcastReceiver : BroadcastReceiver() {

    data class OtpEvent(val otp: String)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        OTP_PATTERN.find(message)?.let { RxBus.publish(OtpEvent(it.value)) }
    }

    companion object {
        private val OTP_PATTERN = Regex("(?<!\\d)\\d{6}(?!\\d)")
    }
}
