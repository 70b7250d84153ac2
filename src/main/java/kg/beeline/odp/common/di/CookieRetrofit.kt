package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CookieRetrofit : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Uses the same base URL as BeelineRetrofit but goes through provideCookieRetrofit instead
        // of provideRetrofit.
        return kg.beeline.data.network.provideCookieRetrofit(
            scope.get(),
            ApiKeys.baseBeelineUrl(),
            scope.get()
        )
    }
}
