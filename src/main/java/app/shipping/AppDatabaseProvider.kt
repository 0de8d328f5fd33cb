/*
 * Exposes a Koin lookup as a no-argument function; every invocation asks the scope for AppDatabase
 * using the stored qualifier and parameters.
 */
package app.shipping

import com.eldarel.wallet.datasource.db.app.AppDatabase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AppDatabaseProvider(
	private val scope: Scope,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<AppDatabase> {
	override operator fun invoke(): AppDatabase {
		return scope.get<AppDatabase>(AppDatabase::class, qualifier, parameters)
	}
}
