package com.eldarel.wallet.ui.home.evoucher

import app.binding.ProgramItemBinding
import app.binding.WalletVoucherBinding

// The e-voucher rows read the row bindings by their layout ids (R.id.ribText, R.id.ivImage ...);
// these name the generated fields after those ids.
internal val ProgramItemBinding.ribText get() = ribbonText
internal val ProgramItemBinding.ivImage get() = image
internal val ProgramItemBinding.tvExpiredDate get() = expiredDateText
internal val ProgramItemBinding.ivBehind get() = behindImage
internal val ProgramItemBinding.clLabel get() = labelLayout

internal val WalletVoucherBinding.ribText get() = ribbonText
internal val WalletVoucherBinding.ivImage get() = image
internal val WalletVoucherBinding.tvExpiredDate get() = expiredDateText
internal val WalletVoucherBinding.tvStatusVoucher get() = statusText
internal val WalletVoucherBinding.tvMinTransaction get() = minTransactionText
internal val WalletVoucherBinding.bOptionVoucher get() = optionButton
internal val WalletVoucherBinding.ivSelected get() = selectedImage

internal val com.eldarel.wallet.databinding.FragmentVoucherDetailBinding.tvEVoucherCode: android.widget.TextView
    get() = root.findViewById(com.eldarel.tsumoro.R.id.tvEVoucherCode)

/** Display form of an API date ("-" when missing), as DateUtils.formatDate gives it. */
internal fun String?.formatDate(): String = app.analytics.DateUtils.formatDate(this)
