/*
 * Wraps a Koin lookup as a no-argument function, so each call resolves AppDatabase from the stored
 * scope with the held qualifier and parameters.
 */
package cardregistration

import com.eldarel.wallet.datasource.db.app.AppDatabase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AppDatabaseProvider(
    private val scope: Scope, private val params: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppDatabase {
    override fun invoke(): AppDatabase = scope.get(AppDatabase::class, params, parameters)
}
