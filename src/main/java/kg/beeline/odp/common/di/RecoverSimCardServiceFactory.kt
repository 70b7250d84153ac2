package kg.beeline.odp.common.di

import kg.beeline.data.api.RecoverSimCardService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RecoverSimCardServiceDefinition : Function2<Scope, ParametersHolder, RecoverSimCardService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecoverSimCardService {
        // Shares the MY_BEELINE_NO_AUTH Retrofit with QuestAddAccountServiceDefinition; renaming that
        // qualifier means changing both string literals.
        return scope.get<Retrofit>(qualifier = named("MY_BEELINE_NO_AUTH"))
            .create(RecoverSimCardService::class.java)
    }
}
