/*
 * Holds the state of the passport registration flow that several screens share.
 * fetchTundukPassport sends the pin and otp to the repository, saves the returned document through
 * the cache helper and publishes the cached file as digitalPassport, then emits a success event.
 * Two flags record whether the passport was confirmed and whether the selfie succeeded; screens
 * set and read them, and they keep their values for as long as this view model instance lives.
 */
package kg.beeline.odp.ui.registration.tunduk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.TundukPassportRequest
import kg.beeline.data.repo.TundukRepo
import kg.beeline.data.utils.CacheUtils
import kg.beeline.odp.model.event.TundukEvent
import java.io.File
import kotlinx.coroutines.launch

class TundukVM(
    private val cacheUtils: CacheUtils,
    private val tundukRepo: TundukRepo
) : BaseVM() {

    private val _digitalPassport = MutableLiveData<File>()
    val digitalPassport: LiveData<File> = _digitalPassport

    private var isPassportConfirmed: Boolean = false
    private var selfieSuccess: Boolean = false

    fun fetchTundukPassport(pin: String, otp: String, isEsim: Boolean) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val tundukResult = tundukRepo.fetchTundukPassport(
                    tundukPassportRequest = TundukPassportRequest(pin = pin, otp = otp),
                    isEsim = isEsim,
                )
                // The result is written to the cache first and then read back with
                // getDigitalPassport, so observers get the cached file, not the raw response.
                cacheUtils.savePdfDoc(tundukResult, isDP = true)
                _digitalPassport.value = cacheUtils.getDigitalPassport()

                event.value = TundukEvent.TundukRequestSuccess
            } catch (e: ServerException) {
                event.value = TundukEvent.TundukRequestFailure
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setSelfieStatus(isSuccess: Boolean) {
        selfieSuccess = isSuccess
    }

    fun setDigitalPassportStatus(isConfirmed: Boolean) {
        isPassportConfirmed = isConfirmed
    }

    fun isSelfieSuccess() = selfieSuccess

    fun isPassportConfirmed() = isPassportConfirmed
}
