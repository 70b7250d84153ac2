/*
 * Koin definition that creates QuestAddAccountService from the Retrofit qualified
 * MY_BEELINE_NO_AUTH, the same qualifier RecoverSimCardServiceDefinition uses, so both resolve one
 * binding.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.QuestAddAccountService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object QuestAddAccountServiceDefinition : Function2<Scope, ParametersHolder, QuestAddAccountService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuestAddAccountService {
        return scope.get<Retrofit>(qualifier = named("MY_BEELINE_NO_AUTH"))
            .create(QuestAddAccountService::class.java)
    }
}
