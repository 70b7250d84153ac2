/*
 * Creates the LotteryService proxy from the Retrofit qualified "MY_BEELINE"; resolution fails if
 * no Retrofit is registered under that name.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.LotteryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LotteryServiceDefinition : (Scope, ParametersHolder) -> LotteryService {
    override fun invoke(scope: Scope, params: ParametersHolder): LotteryService {
        return scope.get<Retrofit>(qualifier = named("MY_BEELINE")).create(LotteryService::class.java)
    }
}
