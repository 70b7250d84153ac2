/*
 * Declares storage of push notifications per msisdn: inserting, listing and counting unread ones
 * as LiveData, fetching one by id, marking one read, and deleting all.
 */
package kg.beeline.data.database.dao

import androidx.lifecycle.LiveData
import kg.beeline.data.models.notification.NotificationModel

interface NotificationDao {
    /** Returns the new row's id. */
    suspend fun insert(notification: NotificationModel): Long

    fun getAllNotificationsByMsisdn(msisdn: String): LiveData<List<NotificationModel>>

    fun countUnreadMessages(msisdn: String): LiveData<Int>

    suspend fun getPushById(id: Int): NotificationModel

    suspend fun updateRead(id: Int?)

    suspend fun deleteAll()
}
