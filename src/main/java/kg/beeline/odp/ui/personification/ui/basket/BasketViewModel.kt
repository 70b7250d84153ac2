/*
 * Publishes the default-model request as LiveData of one-shot Event-wrapped Resources. onDefault
 * sets a loading state, then fetches the model in viewModelScope and sets either success or an
 * error.
 */
package kg.beeline.odp.ui.personification.ui.basket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.retrofit.result.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.DefaultModel
import kg.beeline.odp.common.BaseViewModel
import kotlinx.coroutines.launch

class BasketViewModel(val repository: BasketRepository): BaseViewModel(repository) {

    private val _default = MutableLiveData<Event<Resource<DefaultModel>>>()
    val default get()=_default

    fun onDefault() {
        _default.value = Event(Resource.loading(null))
        viewModelScope.launch {
            try {
                _default.value =  Event(Resource.success(repository.default()))
            } catch (e: ServerException) {
                _default.value =  Event(Resource.error(e.message))
                e.printStackTrace()
            }
        }
    }
}
