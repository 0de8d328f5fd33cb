/*
 * Each call builds fresh Koin definition parameters that hold only the given string.
 */
package com.eldarel.wallet.ui.home.detail

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class ScopeNameSupplierB(private val value: String) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters = parametersOf(value)
}
