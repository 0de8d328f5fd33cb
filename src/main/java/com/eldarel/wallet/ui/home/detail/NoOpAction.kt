/*
 * An action whose invoke has an empty body, so calling it has no effect.
 */
package com.eldarel.wallet.ui.home.detail

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
