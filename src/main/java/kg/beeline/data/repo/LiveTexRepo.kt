/*
 * Fetches and assigns a LiveTex token for the current subscriber through LiveTexService, using the
 * msisdn and subscription id read from SharedPreferences. Both calls run on the IO scheduler and
 * deliver on the main thread, so subscribers can update the UI directly. It also resets the stored
 * notification count.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kg.beeline.data.api.LiveTexService
import kg.beeline.data.api.LiveTexToken
import kg.beeline.data.utils.SharePrefs
import retrofit2.Response

class LiveTexRepo(
    private val service: LiveTexService,
    private val prefs: SharedPreferences,
    private val sharePrefs: SharePrefs
) {

    fun fetchToken(): Observable<Response<LiveTexToken>> {
        // Missing keys become empty strings, so the request is still made with blank identifiers.
        val msisdn = prefs.getString("msisdn", "")!!
        val subscriptionId = prefs.getString("subscription_id", "")!!

        return service.fetchToken(subscriptionId, msisdn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun assignToken(token: String): Completable {
        val msisdn = prefs.getString("msisdn", "")!!
        val subscriptionId = prefs.getString("subscription_id", "")!!

        // The token is sent wrapped in a LiveTexToken body; completion or error arrives on the
        // main thread.
        return service.assign(
            subscriptionId,
            msisdn,
            LiveTexToken(token)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setDefaultNotificationCount() {
        sharePrefs.notificationCount = 0
    }
}
