/*
 * Resolves TariffVM through Koin for an activity when invoked. The activity's own view model store
 * holds the instance. Extras come from the producer or from the activity's default creation
 * extras. The activity's Koin scope, the qualifier and the parameters select the definition.
 */
package kg.beeline.odp.ui.tariff.details.superpowers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kg.beeline.odp.ui.tariff.details.TariffVM
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DisableYandexSubscriptionActivitySpecialViewModelDefault1(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<TariffVM>(0), () -> TariffVM {
  /**
   * There is no owner producer here: the store is always the given activity's own viewModelStore.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): TariffVM = resolveViewModel(
      TariffVM::class,
      activity.viewModelStore,
      extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = activity.getKoinScope(),
      parameters = parameters
  )
}
