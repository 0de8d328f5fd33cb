package app.voucher.mapping

/**
 * The payment step's fee state is voucher.PaymentSelection under the name the payment view model
 * gives it: it starts with the fees the checkout screen passed along, asks the order's fees itself
 * when none were passed (a digital product goes straight to payment), and takes every later fee
 * list the payment step loads (updateFees).
 */
typealias VoucherManager = voucher.PaymentSelection
