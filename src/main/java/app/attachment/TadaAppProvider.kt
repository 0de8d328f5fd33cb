/*
 * Wraps a Koin lookup as a no-argument function that resolves TadaApp from the captured scope on
 * each call.
 */
package app.attachment

import com.eldarel.wallet.TadaApp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [TadaApp] from the Koin scope when invoked.
 */
class TadaAppProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<TadaApp> {
    override fun invoke(): TadaApp {
        // The stored qualifier and parameter factory are passed to Koin unchanged.
        val provider = scope.get<TadaApp>(TadaApp::class, qualifier, parameters)
        return provider
    }
}
