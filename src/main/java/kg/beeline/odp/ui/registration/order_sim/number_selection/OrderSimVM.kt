/*
 * Holds the SIM order basket: a chosen number and tariff, their combined cost and whether both are
 * present. Each setter stores its value, then recomputes the total and then the basket flag, and
 * for user choices pulses a navigate-up signal. fetchInitialData loads the default model from the
 * repository in viewModelScope, switching loading on and off around the call and turning a
 * ServerException into a notification event. Public streams pass through distinctUntilChanged, so
 * observers skip a repeated equal value.
 */
package kg.beeline.odp.ui.registration.order_sim.number_selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.personification.DefaultModel
import kg.beeline.data.models.personification.Number
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.data.models.personification.cost
import kg.beeline.data.repo.NumberSelectionRepo

import kotlinx.coroutines.launch

class OrderSimVM(
    val repository: NumberSelectionRepo
) : BaseVM() {

    private val _default = MutableLiveData<DefaultModel>()
    val default: LiveData<DefaultModel>
        get() = _default

    // If has both number and tariff set
    private val _isBasketValid = MutableLiveData<Boolean>(false)
    /**
     * Starts false and is recomputed after every number or tariff change.
     */
    val isBasketValid = _isBasketValid.distinctUntilChanged()

    val _selectedNumber = MutableLiveData<Number>()
    val selectedNumber = _selectedNumber.distinctUntilChanged()
    val selectedNumberX = selectedNumber

    private val _selectedTariff = MutableLiveData<TariffDTO>()
    val selectedTariff = _selectedTariff.distinctUntilChanged()

    private val _navigateUp = MutableLiveData(false)
    val navigateUp = _navigateUp.distinctUntilChanged()

    private val _totalCost = MutableLiveData<Int>()
    val totalCost = _totalCost.distinctUntilChanged()

    fun checkBasketValid(): Boolean {
        return _selectedNumber.value != null && _selectedTariff.value != null
    }

    private fun invalidateBasket() {
        _isBasketValid.value = checkBasketValid()
    }

    fun setSelectedNumber(numberDTO: Number, isDefault: Boolean = false) {
        _selectedNumber.value = numberDTO
        setTotalCost()
        invalidateBasket()
        // A default selection (isDefault true) updates the basket without asking the screen to
        // leave.
        if (isDefault.not()) setNavigateUp()
    }

    fun setSelectedTariff(tariff: TariffDTO, isDefault: Boolean = false) {
        _selectedTariff.value = tariff
        setTotalCost()
        invalidateBasket()
        if (isDefault.not()) setNavigateUp()
    }

    private fun setTotalCost() {
        // A missing part counts as zero, so a number priced 100 with no tariff yet gives a total
        // of 100.
        _totalCost.value = (_selectedNumber.value?.newPrice ?: 0) + (_selectedTariff.value?.cost ?: 0)
    }
    fun setNavigateUp() {
        // Writing true and then false gives observers a one-shot pulse and leaves the stream at
        // false. distinctUntilChanged still forwards both writes because they differ.
        _navigateUp.value = true
        _navigateUp.value = false
    }

    fun fetchInitialData() {
        viewModelScope.launch {
            try {
                setIsLoading(true)

                val default = repository.default()
                _default.value = default
            } catch (e: ServerException) {
                event.value = Event.Notification(message = e.message.orEmpty())
            } finally {
                setIsLoading(false)
            }
        }
    }
}
