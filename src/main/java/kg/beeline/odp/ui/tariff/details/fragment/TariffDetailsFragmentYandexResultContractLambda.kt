/*
 * Hands a received token to the fragment's view model; a null token skips the call and yields
 * null, otherwise Unit.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kotlin.jvm.internal.Lambda

internal class TariffDetailsFragmentYandexResultContractLambda(
    private val token: String?,
    private val fragment: TariffDetailsFragment,
) : Lambda<Unit?>(0), () -> Unit? {
    override fun invoke(): Unit? {
        val tokenValue = token ?: return null
        fragment.vm.assignYandexToken(tokenValue)
        return Unit
    }
}
