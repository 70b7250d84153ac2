/*
 * Creates the BalanceService Retrofit proxy from the Retrofit bound under the "BALANCE" qualifier,
 * so the service uses that instance's base URL and interceptors.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.BalanceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BalanceServiceDefinition :
    Function2<Scope, ParametersHolder, BalanceService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BalanceService {
        return scope.get<Retrofit>(named("BALANCE")).create(BalanceService::class.java)
    }
}
