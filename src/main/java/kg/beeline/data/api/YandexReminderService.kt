/*
 * Reads a subscriber's dashboard reminders, and increments or resets a single reminder addressed
 * by a RemindersEnum code in the path.
 */
package kg.beeline.data.api

import kg.beeline.data.models.RemindersEnum
import kg.beeline.data.models.reminder.Reminder

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface YandexReminderService {
    @GET("billing/api/v1/dashboard-reminder/{subscriptionId}/{msisdn}")
    suspend fun getReminders(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
    ) : List<Reminder>


    /**
     * The enum becomes a path segment through Retrofit's string conversion, which by default uses
     * toString(). Renaming a constant therefore changes the URL that is sent.
     */
    @POST("billing/api/v1/dashboard-reminder/{subscriptionId}/{msisdn}/increment/{code}")
    suspend fun increaseReminder(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Path("code") code: RemindersEnum,
    )

    @POST("billing/api/v1/dashboard-reminder/{subscriptionId}/{msisdn}/reset/{code} ")
    suspend fun resetReminder(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Path("code") code: RemindersEnum,
    )

}
