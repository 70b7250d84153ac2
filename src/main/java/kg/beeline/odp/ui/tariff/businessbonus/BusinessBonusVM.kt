/*
 * Runs the business-bonus screen actions. Tooltip state is read and written straight through the
 * repository. Changing or cancelling bonuses runs in viewModelScope, turns the shared loading flag
 * on around the repository call and reports the result through the inherited event LiveData. A
 * ServerException becomes an error notification, except for one conflict case in changeBonuses.
 */
package kg.beeline.odp.ui.tariff.businessbonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.business_bonus.BusinessBonusEvent
import kg.beeline.data.repo.BusinessBonusRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BusinessBonusVM(private val repo: BusinessBonusRepo) : BaseVM() {
    private val _bonuses = MutableLiveData<List<BusinessBonusContent>>()

    val bonuses: LiveData<List<BusinessBonusContent>> = _bonuses

    fun isBonusTooltipShowed(): Boolean {
        return repo.isBonusTooltipShowed()
    }

    fun setTooltipBonusAsSeen() {
        repo.setTooltipBonusAsSeen()
    }

    fun changeBonuses(selectedBonuses: List<String>) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.changeBonuses(selectedBonuses)
                // Success is posted only after a fixed 4000 ms pause, so the loading flag also
                // stays on for that time.
                delay(4000)
                event.value = BusinessBonusEvent.BonusesChanged
            } catch (e: ServerException) {
                // Only a server error with both this code and this exception type becomes a
                // conflict event that carries the server message; if that message is null, nothing
                // is posted.
                if (e.errorBody.code == "DT_COMMON_ERROR"
                    && e.errorBody.exceptionType == "PaidProductConnectedException") {
                    e.errorBody.message?.let {
                        event.value = BusinessBonusEvent.OnConflict(it)
                    }
                } else {
                    event.value = Event.NotificationError(e)
                }
            } finally {
                // The finally block clears loading after success and after any exception,
                // including ones not caught here, which still propagate.
                setIsLoading(false)
            }
        }
    }

    fun cancelDelayedBonuses() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.clearDelayedBonuses()
                event.value = BusinessBonusEvent.DelayedBonusesCanceled
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
