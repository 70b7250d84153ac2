/*
 * Koin definition that creates the OrderSimService proxy from the Retrofit qualified
 * personification_order_sim; the lowercase qualifier is case-sensitive and must match its
 * registration character for character.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.OrderSimService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object OrderSimServiceDefinition : Function2<Scope, ParametersHolder, OrderSimService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderSimService {
        return scope.get<Retrofit>(qualifier = named("personification_order_sim"))
            .create(OrderSimService::class.java)
    }
}
