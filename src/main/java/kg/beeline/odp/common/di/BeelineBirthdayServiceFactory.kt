/*
 * Koin factory that builds the BeelineBirthdayService client by asking the scope for the
 * "MY_BEELINE" Retrofit and letting Retrofit generate the interface implementation.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.BeelineBirthdayService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object BeelineBirthdayServiceFactory : (Scope, ParametersHolder) -> BeelineBirthdayService {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BeelineBirthdayService {
        // The parameters holder is never read here.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<BeelineBirthdayService>()
    }
}
