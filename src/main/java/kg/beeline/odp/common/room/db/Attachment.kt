/*
 * Room entity for one attachment, parcelable so it can be passed between Android components. Its
 * own id is the primary key, and messageId ties it to a message.
 */
package kg.beeline.odp.common.room.db

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * CASCADE means deleting a message row also deletes its attachments. Inserting an attachment needs
 * its message row to exist first.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = Message::class,
        parentColumns = ["id"],
        childColumns = ["messageId"],
        onDelete = ForeignKey.CASCADE
    )]
)
@Parcelize
data class Attachment(
    val dialogId: String,
    val messageId: String,
    val type: String?,
    @PrimaryKey
    val id: String,
    val contentType: String?,
    val url: String?,
    val localUrl: String?,
    val data: String?
) : Parcelable
