/*
 * Returns the Moshi built by createMoshi each time it is invoked, reading neither scope nor
 * parameters.
 */
package kg.beeline.odp.common.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoshiDefinition : (Scope, ParametersHolder) -> Moshi {
    override fun invoke(scope: Scope, params: ParametersHolder) = createMoshi()
}
