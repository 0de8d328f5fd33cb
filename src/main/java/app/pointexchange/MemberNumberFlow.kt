/*
 * A suspending LiveData block that emits a single null value and then finishes.
 */
package app.pointexchange

import androidx.lifecycle.LiveDataScope

internal class MemberNumberFlow : suspend (LiveDataScope<String?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<String?>) {
        scope.emit(null)
    }
}
