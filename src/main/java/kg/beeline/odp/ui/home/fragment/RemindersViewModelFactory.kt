/*
 * Resolves the RemindersVM view model through Koin on behalf of a fragment. Each call obtains the
 * ViewModelStore from the owner producer, chooses creation extras, and passes the fragment's Koin
 * scope, the qualifier and the lazy parameter supplier to resolveViewModel.
 */
package kg.beeline.odp.ui.home.fragment

import android.content.ComponentCallbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kg.beeline.odp.ui.yandexPopup.RemindersVM

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class RemindersViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RemindersVM{
    override fun invoke(): RemindersVM {
        return resolveViewModel(
            RemindersVM::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = (fragment as ComponentCallbacks).getKoinScope(),
            parameters = parameters,
        )
    }

}
