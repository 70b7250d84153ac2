/*
 * Room entity for one chat message, keyed by its string id and holding the dialog, sender and
 * recipient ids, the send time, the body and a read status. The read status is stored as a string
 * and defaults to the name of MessageStatus.SENT. Equality and hashing both cover every
 * constructor property.
 */
package kg.beeline.odp.common.room.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Message (
    @PrimaryKey
    var id: String,
    val dialogId: String,
    val recipientId: Int,
    var senderId: Int,
    var senderName: String? = null,
    var dateSent: Long?,
    var body: String?,
    var read_status: String? = MessageStatus.SENT.toString(),
    var formattedDate: String) {

    /**
     * Two messages are equal only when they are of the same class and all nine properties match;
     * two nulls in a nullable field count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        if (id != other.id) return false
        if (dialogId != other.dialogId) return false
        if (recipientId != other.recipientId) return false
        if (senderId != other.senderId) return false
        if (senderName != other.senderName) return false
        if (dateSent != other.dateSent) return false
        if (body != other.body) return false
        if (read_status != other.read_status) return false
        if (formattedDate != other.formattedDate) return false

        return true
    }

    /**
     * Folds the same nine properties that equals compares, multiplying by 31 at each step, so
     * equal messages always hash alike. Int ids are added as they are, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + dialogId.hashCode()
        result = 31 * result + recipientId
        result = 31 * result + senderId
        result = 31 * result + (senderName?.hashCode() ?: 0)
        result = 31 * result + (dateSent?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (read_status?.hashCode() ?: 0)
        result = 31 * result + formattedDate.hashCode()
        return result
    }
}
