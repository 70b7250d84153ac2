/*
 * Builds a BonusTime from the unqualified String that the Koin scope resolves; passed parameters
 * are never read.
 */
package kg.beeline.odp.common.di

import kg.beeline.odp.utils.BonusTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BonusTimeDefinition : (Scope, ParametersHolder) -> BonusTime {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        BonusTime(
            scope.get<String>()
        )

}
