package app.cardmenu

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ResponseGetReward

/**
 * Exposes the view model's repository, scope and card id as the click handler context.
 */
class ButtonMenuCallbacks internal constructor(viewModel: CardMenuViewModel) : CardMenuClick {
    override val repository = viewModel.repository
    override val scope = viewModel.scope
    override val cardNumber = viewModel.cardId

    /** A code of an outside purchase is checked by claiming its reward. */
    override fun verifyCode(number: String, code: String, callback: (Resource<ResponseGetReward>) -> Unit) =
        getRewards(number, code, callback)
}
