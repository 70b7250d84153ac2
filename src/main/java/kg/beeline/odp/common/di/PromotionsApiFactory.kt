/*
 * Koin factory creating PromotionsApi through the Retrofit registered as "MY_BEELINE", so requests
 * use that instance's configured client.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.PromotionsApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object PromotionsApiFactory : (Scope, ParametersHolder) -> PromotionsApi {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PromotionsApi {
        // Passed parameters play no part in building it.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<PromotionsApi>()
    }
}
