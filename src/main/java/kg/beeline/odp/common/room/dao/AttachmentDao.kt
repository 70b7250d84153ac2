/*
 * Room queries over the attachment table, by attachment id, message id or dialog id, plus
 * substring searches over the message table; insert, update and delete come from BaseDao.
 */
package kg.beeline.odp.common.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kg.beeline.odp.common.room.db.Attachment
import kg.beeline.odp.common.room.db.Message

@Dao
interface AttachmentDao : BaseDao<Attachment> {

    /**
     * Media means a contentType starting with image or video, such as image/png or video/mp4. Ids
     * are strings, so DESC sorts them as text: "9" comes before "10".
     */
    @Query("SELECT * FROM attachment WHERE dialogId = :dialogId AND (contentType LIKE 'image%' OR contentType LIKE 'video%') ORDER BY id DESC")
    fun getPhotos(dialogId: String): List<Attachment>

    @Query("SELECT local_url FROM attachment WHERE id = :id")
    fun getLocalUrl(id: String): String

    @Query("UPDATE attachment SET local_url = :localUrl WHERE id = :id")
    fun updateLocalUrl(localUrl: String, id: String)

    /**
     * Returns true when a row with this id exists, whether or not its local_url is set.
     */
    @Query("SELECT EXISTS(SELECT * FROM attachment WHERE id = :id)")
    fun checkLocalUrl(id: String): Boolean

    @Query("DELETE FROM attachment WHERE messageId = :messageId")
    fun deleteAttachmentsByMessageId(messageId: String)

    @Query("DELETE FROM attachment WHERE messageId IN (:messageId)")
    fun deleteAttachmentsByMessageIds(messageId: List<String>)

    @Query("DELETE FROM attachment WHERE dialogId = :dialogId")
    fun deleteAttachmentsByDialogId(dialogId: String)

    @Query("SELECT * FROM attachment WHERE (contentType LIKE 'image%' OR contentType LIKE 'video%') ORDER BY id DESC")
    fun getAllPhotos(): List<Attachment>

    /**
     * The body is matched as a substring, so an empty search returns every message of the dialog.
     * Any % or _ inside search acts as a wildcard.
     */
    @Transaction
    @Query("SELECT * FROM message WHERE dialogId = :dialogId AND body LIKE '%' || :search || '%'")
    fun getLinks(dialogId: String, search: String): List<Message>

    @Transaction
    @Query("SELECT * FROM message WHERE body LIKE '%' || :search || '%'")
    fun getAllLinks(search: String): List<Message>
}
