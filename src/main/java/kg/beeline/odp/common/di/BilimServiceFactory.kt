/*
 * Creates the BilimService proxy from the Retrofit bound under "coin:bilim", which must match the
 * name the Bilim Retrofit is registered with.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.BilimService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BilimServiceDefinition : Function2<Scope, ParametersHolder, BilimService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BilimService {
        return scope.get<Retrofit>(named("coin:bilim")).create(BilimService::class.java)
    }
}
