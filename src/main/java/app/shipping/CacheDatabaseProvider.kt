/*
 * Turns a Koin scope query into a plain function value, so each call resolves CacheDatabase from
 * the scope with the stored qualifier and parameters.
 */
package app.shipping

import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CacheDatabaseProvider(
	private val scope: Scope,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<CacheDatabase> {
	override operator fun invoke(): CacheDatabase {
		return scope.get<CacheDatabase>(CacheDatabase::class, qualifier, parameters)
	}
}
