/*
 * Emits the user's email, or the view model's order note when the email is null.
 */
package checkout.payment

import androidx.lifecycle.LiveDataScope
import app.member.User

internal class EmailInfoLoader(
    private val user: User,
    private val viewModel: PaymentViewModel
) : suspend (LiveDataScope<String?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<String?>) {
        scope.emit(user.email ?: viewModel.orderNote)
    }
}
