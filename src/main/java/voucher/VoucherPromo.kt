package voucher

import app.voucher.mapping.Voucher2

/**
 * A promo or e-voucher of the checkout's voucher list as its detail screens show it: the same
 * voucher the shop's voucher repo lists and selects (ShopVoucherRepo.selectedVoucher), so it is
 * Voucher2 under this name.
 */
typealias VoucherPromo = Voucher2
