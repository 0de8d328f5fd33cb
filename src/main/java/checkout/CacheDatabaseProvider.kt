/*
 * Turns a Koin scope lookup into a plain function: every invoke asks the scope for CacheDatabase,
 * passing the qualifier and parameters captured at construction.
 */
package checkout

import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CacheDatabaseProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CacheDatabase {
    override fun invoke(): CacheDatabase = scope.get(CacheDatabase::class, qualifier, parameters)
}
