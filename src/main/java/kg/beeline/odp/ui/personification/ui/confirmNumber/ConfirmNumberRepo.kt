/*
 * Loads user agreement entries from the Strapi service on the IO dispatcher, in the language
 * stored under "initial_lang" in SharedPreferences, or "ru" when none is saved.
 */
package kg.beeline.odp.ui.personification.ui.confirmNumber

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import common.retrofit.result.Event

import kg.beeline.data.api.StrapiV2Service
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.UserAgreement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmNumberRepo(val strapiService: StrapiV2Service,
                        private val sharedPreferences: SharedPreferences) : BaseRepository() {
        private val _isFieldsValid = MutableLiveData<Event<Boolean>>()
        val isFieldsValid: LiveData<Event<Boolean>> = _isFieldsValid

        suspend fun userAgreement(): List<UserAgreement>{
                // withContext moves both the preference read and the service call off the caller's
                // thread, and the caller suspends until the list is returned.
                return withContext(Dispatchers.IO) { strapiService.personificationAgreement(sharedPreferences.getString("initial_lang", "ru")) }
        }

}
