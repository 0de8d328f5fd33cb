/*
 * Adapts the callback's fetchMoreClear into a no-argument Unit function.
 */
package app.attachment

class ZeroItemsLoadedAction(
    private val callback: WalletListRepository.WalletBoundryCallback<WalletItem, Any>,
) : Function0<Unit> {
    override fun invoke() {
        callback.fetchMoreClear()
    }
}
