/*
 * Returns true for Unavailable, Pickup and UserAddress states, true for FixedAddress only with a
 * filled recipient, and false for null or any other state.
 */
package checkout

class IsAddressValid {
    suspend operator fun invoke(
        shippingState: CheckoutViewModel.ShippingState?,
        recipient: Pair<String, String>
    ): Boolean {
        with(shippingState) {
            return when {
                this is CheckoutViewModel.ShippingState.Unavailable -> true
                this is CheckoutViewModel.ShippingState.ShippingSelection.Pickup -> true
                this is CheckoutViewModel.ShippingState.ShippingSelection.Selected.UserAddress -> true
                // Both pair parts must hold a non-whitespace character, so ("A", " ") yields
                // false.
                this is CheckoutViewModel.ShippingState.ShippingSelection.Selected.FixedAddress -> !recipient.first.isBlank() && !recipient.second.isBlank()
                else -> false
            }
        }
    }
}
