/*
 * Loads the status of the birthday offer and activates it for the current user, reading msisdn and
 * subscription_id from UserDataSourceImpl on each call. Gift rules come from Strapi in the stored
 * language. Every call runs on Dispatchers.IO.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.BeelineBirthdayService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.beeline_birthday.BeelineBirthday
import kg.beeline.data.models.beeline_birthday.BeelineBirthdayGiftInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BeelineBirthdayRepoImpl(
    private val strapi: StrapiService,
    private val api: BeelineBirthdayService,
    private val userDataSource: UserDataSourceImpl,
    private val sharedPreferences: SharedPreferences
) {

    suspend fun fetchStatus(): BeelineBirthday {
        return withContext(Dispatchers.IO) {
            // The user is read again on each call and not cached here, so the request uses
            // whatever fetchUser returns at that moment.
            userDataSource.fetchUser().run {
                api.fetchStatus(
                    msisdn = msisdn,
                    subscriptionId = subscription_id
                )
            }
        }
    }

    /**
     * Any value api.activate returns is dropped, and the function returns Unit.
     */
    suspend fun activate() {
        return withContext(Dispatchers.IO) {
            userDataSource.fetchUser().run {
                api.activate(
                    msisdn = msisdn,
                    subscriptionId = subscription_id
                )
            }
        }
    }

    suspend fun getGiftInfo(): List<BeelineBirthdayGiftInfo> {
        return withContext(Dispatchers.IO) {
            // The "ru" default covers a missing key, so !! throws only if getString itself yields
            // null.
            val locale = sharedPreferences.getString("initial_lang", "ru")!!
            strapi.getBirthdayGiftRules(locale)
        }
    }

}
