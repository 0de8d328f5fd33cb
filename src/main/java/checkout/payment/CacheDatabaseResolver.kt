/*
 * Acts as a no-argument function that looks up a CacheDatabase in the captured Koin scope every
 * time it is invoked.
 */
package checkout.payment

import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CacheDatabaseResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CacheDatabase {

    /**
     * A null qualifier selects the unqualified definition, and Koin throws if no matching
     * definition exists.
     */
    override fun invoke(): CacheDatabase = scope.get(CacheDatabase::class, qualifier, parameters)
}
