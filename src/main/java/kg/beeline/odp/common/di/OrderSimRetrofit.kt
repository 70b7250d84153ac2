/*
 * Koin definition for the Retrofit on ApiKeys.orderSimUrl(); OrderSimServiceDefinition reads a
 * Retrofit qualified personification_order_sim, a different name from this object's.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object PersonificationRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        return kg.beeline.data.network.provideRetrofit(
            scope.get(),
            ApiKeys.orderSimUrl(),
            scope.get()
        )
    }
}
