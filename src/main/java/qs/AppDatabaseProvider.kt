package qs

import com.eldarel.wallet.datasource.db.app.AppDatabase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the database from the Koin scope on first use
class AppDatabaseProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppDatabase {

    /**
     * Every invoke asks the scope again. Null qualifier and parameters mean the default,
     * unqualified definition.
     */
    override fun invoke(): AppDatabase =
        scope.get(AppDatabase::class, qualifier, parameters)
}
