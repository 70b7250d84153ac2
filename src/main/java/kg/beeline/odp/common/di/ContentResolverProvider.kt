/*
 * Exposes a ContentResolver to Koin by reading it from the Context in the scope;
 * BalanceInterceptorDefinition requests one.
 */
package kg.beeline.odp.common.di

import android.content.ContentResolver
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentResolverDefinition : Function2<Scope, ParametersHolder, ContentResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentResolver {
        return scope.get<Context>().contentResolver
    }
}
