/*
 * Supplies SharedPreferences by passing the scope's Android Context to provideSharedPrefs. Several
 * OkHttp and Retrofit definitions resolve it.
 */
package kg.beeline.odp.common.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesDefinition : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder) = provideSharedPrefs(scope.get<Context>())
}
