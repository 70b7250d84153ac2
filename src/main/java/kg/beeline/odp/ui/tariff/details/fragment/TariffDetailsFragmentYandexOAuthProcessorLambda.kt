/*
 * A stateless singleton function that builds a new YandexOAuthProcessor on every invoke instead of
 * sharing one instance.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kg.beeline.odp.ui.tariff.details.yandex.YandexOAuthProcessor
import kotlin.jvm.internal.Lambda

internal object TariffDetailsFragmentYandexOAuthProcessorLambda : Lambda<YandexOAuthProcessor>(0),
    () -> YandexOAuthProcessor {
  override fun invoke(): YandexOAuthProcessor = YandexOAuthProcessor()
}
