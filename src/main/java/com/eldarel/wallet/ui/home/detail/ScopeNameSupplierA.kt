/*
 * Wraps the given string as the single Koin definition parameter each time it is invoked.
 */
package com.eldarel.wallet.ui.home.detail

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class ScopeNameSupplierA(private val value: String) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters = parametersOf(value)
}
