/*
 * Resolves a CalendarVM through Koin each time it is invoked. It reads the view model store from
 * the owner producer and takes extras from the extras producer, or else from the fragment's
 * default creation extras. The lookup uses the fragment's Koin scope with the given qualifier and
 * parameters.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TariffDetailsFragmentSpecialViewModelDefault4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<CalendarVM>(0), () -> CalendarVM {
  /**
   * ownerProducer is called inside invoke, so the store is picked when the view model is requested
   * rather than when this object is built.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): CalendarVM = resolveViewModel(
      CalendarVM::class,
      ownerProducer().viewModelStore,
      extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = fragment.getKoinScope(),
      parameters = parameters
  )
}
