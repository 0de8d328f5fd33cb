package navigation

/**
 * What the e-voucher detail needs to load and act on one voucher: the e-gift (master) id and the
 * voucher number for the detail request, and the wallet row id for hide/remove.
 */
interface RedeemArg {
    val egiftId: String
    val voucherNumber: String
    val walletId: Long?
}
