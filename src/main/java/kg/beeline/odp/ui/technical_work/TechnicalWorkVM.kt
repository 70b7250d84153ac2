/*
 * Loads, on request, the technical-work entry and the payment sheet content from the repository
 * and publishes each through LiveData for the screen to observe. A server error goes out as a
 * notification event instead. An IOException publishes a disabled entry with empty texts.
 */
package kg.beeline.odp.ui.technical_work

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.LanguagesEnum
import kg.beeline.data.models.balance.BottomSheetContent
import kg.beeline.data.models.tariff.Image
import kg.beeline.data.models.technical_work.TechnicalWork
import kg.beeline.data.repo.TechnicalWorkRepo
import kotlinx.coroutines.launch

class TechnicalWorkVM(private val repo: TechnicalWorkRepo) : BaseVM() {

    private val _techWork = MutableLiveData<TechnicalWork>()
    /**
     * The CMS entry of the current language; its isEnabled decides between the technical-work
     * page and the dashboard.
     */
    val techWork: LiveData<TechnicalWork> get() = _techWork

    private val _paymentContent = MutableLiveData<BottomSheetContent?>()
    val paymentContent: LiveData<BottomSheetContent?> get() = _paymentContent

    fun fetchTechWork() {
        viewModelScope.launch {
            try {
                // Only the first entry counts; an empty list leaves techWork unset, so observers
                // get nothing. A throw here also skips the payment content below.
                repo.fetchTechWork().firstOrNull()?.let { _techWork.value = it }
                // Null when the repository returns no content.
                _paymentContent.value = repo.fetchPaymentBSContent().firstOrNull()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                // Unreachable: no technical work is known, so the start goes on.
                _techWork.value = TechnicalWork("", "", Image(), LanguagesEnum.RU, false)
            }
        }
    }
}
