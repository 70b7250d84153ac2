/*
 * Resolves a NotificationVM from the fragment's Koin scope on each invocation. It places the
 * ViewModel in the ViewModelStore of whichever owner ownerProducer returns at that moment, and
 * passes along the optional qualifier and parameters. The opt-in is needed for Koin's internal-API
 * helpers.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package kg.beeline.odp.ui.service.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kg.beeline.odp.ui.notification.NotificationVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NotificationVmProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // With no extrasProducer, the fragment's default creation extras are used; the key is left
        // null.
        return resolveViewModel(
            NotificationVM::class, ownerProducer().viewModelStore,
            null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier, fragment.getKoinScope(), parameters
        )
    }
}
