/*
 * Koin definition for the header enrichment Retrofit, built by provideCookieRetrofit from
 * ApiKeys.headerEnrichmentUrl() and two dependencies resolved by type;
 * HeaderEnrichmentServiceDefinition looks up its Retrofit by the HEADER_ENRICHMENT_SERVICE
 * qualifier.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object HeaderEnrichmentRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Goes through provideCookieRetrofit, so the cookies the service sets are kept.
        return kg.beeline.data.network.provideCookieRetrofit(
            scope.get(),
            ApiKeys.headerEnrichmentUrl(),
            scope.get()
        )
    }
}
