/*
 * Loads three agreement documents from StrapiService in the language saved under "initial_lang",
 * using "ru" when that key is absent. Each fetch runs on the IO dispatcher and reads the
 * preference anew, so a language change applies to the next call.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import common.retrofit.result.Event

import kg.beeline.data.api.StrapiService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.UserAgreement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationTermsOfUseRepo(
    val strapiService: StrapiService,
    private val sharedPreferences: SharedPreferences): BaseRepository(){

    /**
     * Mutable backing holder; outside code reads it only through the read-only isFieldsValid.
     */
    private val _isFieldsValid = MutableLiveData<Event<Boolean>>()
    val isFieldsValid: LiveData<Event<Boolean>> = _isFieldsValid

    suspend fun fetchTermsOfUser(): List<UserAgreement> = withContext(Dispatchers.IO) {
        // The default applies only when the key is missing; the nullable result goes to the
        // service as it is.
        val language: String? = sharedPreferences.getString("initial_lang", "ru")
        strapiService.personificationAgreement(language)
    }

    suspend fun fetchPersonificationOffer(): List<UserAgreement> = withContext(Dispatchers.IO) {
        val language: String? = sharedPreferences.getString("initial_lang", "ru")
        strapiService.personificationOffer(language)
    }

    suspend fun fetchPersStandartAgreement(): List<UserAgreement> = withContext(Dispatchers.IO) {
        val language: String? = sharedPreferences.getString("initial_lang", "ru")
        strapiService.personificationStandartAgreement(language)
    }

}
