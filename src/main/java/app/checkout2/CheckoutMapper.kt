package app.checkout2

import com.eldarel.common.model.network.response.RedeemInfoResponse

/** Maps checkout answers of the server to what the cart and order keep. */
object CheckoutMapper {

    /**
     * The codes of the balances and wallets that may pay for an item (kept on its cart line):
     * each balance's type, else its name; each wallet's balance type, else its type, else its name;
     * "external" when outside payments are allowed (PaymentTypeResolver then offers them).
     */
    fun toAllowedCodes(response: RedeemInfoResponse): List<String> =
        response.allowedBalances.orEmpty().map { it.balanceType ?: it.name } +
                response.allowedWallets.orEmpty().map { it.balanceType ?: it.type ?: it.name } +
                listOfNotNull("external".takeUnless { response.allowedExternalPayments.isNullOrEmpty() })
}
