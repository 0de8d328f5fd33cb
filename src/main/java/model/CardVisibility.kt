package model

import androidx.annotation.StringRes
import com.eldarel.tsumoro.R

/** Result of moving a card or e-voucher between the hidden and the default group. */
enum class CardVisibility(@StringRes val messageRes: Int) {
    HIDE(R.string.message_e_voucher_hidden),
    UNHIDE(R.string.message_e_voucher_unhidden),
}
