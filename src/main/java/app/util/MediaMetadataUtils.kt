package app.util

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

object MediaMetadataUtils {

    /**
     * Queries detailed metadata for a given media URI.
     *
     * @param context the application or activity context
     * @param uri the content URI of the media file
     * @param fallbackTitle optional title stored under "title" when the query returns a row
     * @param fallbackType optional media type stored under "type" when the query returns a row
     * @param includeSystemMetadata whether to include MediaStore metadata like duration, artist, etc.
     * @return a map of media metadata fields
     */
    @JvmStatic
    fun queryMediaMetadata(
        context: Context,
        uri: Uri,
        fallbackTitle: String?,
        fallbackType: String?,
        includeSystemMetadata: Boolean
    ): LinkedHashMap<String, Any?> {
        // The uri entry is always present, even when the query fails or returns no row.
        val metadata = linkedMapOf<String, Any?>("uri" to uri.toString())

        // Skipping the query also drops fallbackTitle and fallbackType, not only the MediaStore
        // fields.
        if (!includeSystemMetadata) return metadata

        val projection = arrayOf(
            MediaStore.MediaColumns.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE
        )

        // A null cursor or an empty result leaves only the uri entry; use closes the cursor either
        // way.
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val result = mutableMapOf<String, Any?>()

                fallbackTitle?.let { result["title"] = it }
                fallbackType?.let { result["type"] = it }

                // RingtoneManager.hasHapticChannels(Context, Uri) exists only from API 33.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result["hasHapticChannels"] = RingtoneManager.hasHapticChannels(context, uri)
                }

                // Output keys differ from column names; "mediaTitle" keeps the stored title apart
                // from the caller's "title".
                val mapping = listOf(
                    MediaStore.MediaColumns.TITLE to "mediaTitle",
                    MediaStore.Audio.Media.ARTIST to "artist",
                    MediaStore.Audio.Media.ALBUM to "album",
                    MediaStore.Audio.Media.DURATION to "duration",
                    MediaStore.MediaColumns.DISPLAY_NAME to "displayName",
                    MediaStore.MediaColumns.SIZE to "size",
                    MediaStore.MediaColumns.DATE_ADDED to "dateAdded",
                    MediaStore.MediaColumns.DATE_MODIFIED to "dateModified",
                    MediaStore.MediaColumns.MIME_TYPE to "mimeType"
                )

                for ((column, key) in mapping) {
                    // A column the provider does not supply gives -1; such columns and null values
                    // are skipped, so the key is absent rather than null.
                    val index = cursor.getColumnIndex(column)
                    if (index >= 0 && !cursor.isNull(index)) {
                        // Numeric columns are read as Long, the rest as strings.
                        result[key] = when (key) {
                            "duration", "size", "dateAdded", "dateModified" ->
                                cursor.getLong(index)

                            else -> cursor.getString(index)
                        }
                    }
                }

                if (result.isNotEmpty()) {
                    metadata.putAll(result)
                }
            }
        }

        return metadata
    }

    /**
     * Detects the ringtone type (ringtone/notification/alarm) from MediaStore columns.
     *
     * @param context the application or activity context
     * @param uri the URI of the audio file
     * @return the detected type or null if not found
     */
    @JvmStatic
    fun getRingtoneType(context: Context, uri: Uri): String? {
        val projection = arrayOf(
            MediaStore.Audio.Media.IS_RINGTONE,
            MediaStore.Audio.Media.IS_NOTIFICATION,
            MediaStore.Audio.Media.IS_ALARM
        )

        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val isRingtone = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)
                val isNotification = cursor.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION)
                val isAlarm = cursor.getColumnIndex(MediaStore.Audio.Media.IS_ALARM)

                // Checks run in order, so a file flagged as both ringtone and alarm reports
                // "ringtone".
                return when {
                    isRingtone >= 0 && cursor.getInt(isRingtone) == 1 -> "ringtone"
                    isNotification >= 0 && cursor.getInt(isNotification) == 1 -> "notification"
                    isAlarm >= 0 && cursor.getInt(isAlarm) == 1 -> "alarm"
                    else -> null
                }
            }
        }

        // Also reached when the query returns null or no row.
        return null
    }
}
