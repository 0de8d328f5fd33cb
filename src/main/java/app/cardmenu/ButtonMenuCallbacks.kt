package app.cardmenu

/**
 * Exposes the view model's repository, scope and card id as the click handler context.
 */
class ButtonMenuCallbacks internal constructor(viewModel: CardMenuViewModel) : CardMenuClick {
    override val repository = viewModel.repository
    override val scope = viewModel.scope
    override val cardNumber = viewModel.cardId
}
