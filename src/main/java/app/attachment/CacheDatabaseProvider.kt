/*
 * Wraps a Koin lookup as a no-argument function, so a CacheDatabase is resolved from the captured
 * scope only when invoked, not at construction.
 */
package app.attachment

import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [CacheDatabase] from the Koin scope when invoked.
 */
class CacheDatabaseProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<CacheDatabase> {
    override fun invoke(): CacheDatabase {
        // A null qualifier selects the unqualified definition, and null parameters pass none to
        // it.
        val provider = scope.get<CacheDatabase>(CacheDatabase::class, qualifier, parameters)
        return provider
    }
}
