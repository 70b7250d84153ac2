/*
 * Resolves a CalendarVM through Koin whenever it is invoked, so it can act as a lazy ViewModel
 * factory for a fragment. Each call asks ownerProducer for the current store owner. The file-level
 * opt-in covers the Koin internal-API calls below, resolveViewModel and getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package kg.beeline.odp.ui.service.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CalendarVmProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The key is null. Extras come from extrasProducer, or from the fragment's default
        // creation extras when no producer was supplied.
        return resolveViewModel(
            CalendarVM::class, ownerProducer().viewModelStore,
            null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier, fragment.getKoinScope(), parameters
        )
    }
}
