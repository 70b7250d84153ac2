/*
 * Handles Firebase Cloud Messaging data messages and turns them into system notifications along
 * two paths. A message with a "noti" key is parsed into a NotificationModel, stored through
 * NotificationDao on an IO coroutine, and shown only if its msisdn matches the saved one and
 * pushes are enabled. A message with neither "noti" nor "source" bumps the notification counter in
 * SharePrefs and posts a chat summary that opens MainActivity. Both paths build a PendingIntent
 * with getPendingIntent and post through getNotificationManager, which makes sure the channel
 * exists first.
 */
package kg.beeline.odp.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.io.IOException
import java.net.URL
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.notification.NotificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val notificationDao: NotificationDao by inject()
    private val sharePrefs: SharePrefs by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        for (s: String in data.keys.toTypedArray()) {
            Timber.e("onMessageReceived getData: %s=%s", s, data[s])
        }
        // Check if message contains a data payload.
        if (data.isNotEmpty()) {
            Timber.e("Message data payload: " + remoteMessage.data)

            // Messages carrying "source" but no "noti" fall through both branches and show
            // nothing.
            if (remoteMessage.data.containsKey("noti")) {
                val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
                val isPushNotificationActive = sharedPreferences.getBoolean("is_push_notification_active", true)
                val msisdn = sharedPreferences.getString("msisdn", "")

                val notiStr: String? = data["noti"]

                val noti = Gson().fromJson(notiStr, NotificationModel::class.java)

                // The row is inserted whether or not it is displayed, so the stored list also
                // holds messages that were muted or meant for another number.
                GlobalScope.launch(Dispatchers.IO) {
                    val rowId = notificationDao.insert(noti)
                    // sendNotification runs on this IO coroutine, which is what lets getBitmap do
                    // its blocking download.
                    if (noti.msisdn.contentEquals(msisdn) && isPushNotificationActive) sendNotification(
                        noti, rowId = rowId
                    )
                }
            } else if (!data.containsKey("source")) {
                // The counter grows with each chat message; for example, the third such message
                // gives count 3 and the text you_have_messages filled with "3".
                sharePrefs.notificationCount += 1
                val count = sharePrefs.notificationCount
                val intent = MainActivity.createIntent(applicationContext)
                intent.data = Uri.parse(CHAT_PLATFORM_URI)

                val pendingIntent = getPendingIntent(intent)

                val notificationBuilder = NotificationCompat.Builder(
                    applicationContext, getString(R.string.default_notification_channel_id)
                )
                notificationBuilder.setSmallIcon(R.drawable.ic_noti_small_icon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(getString(R.string.app_name))

                // Any count below 1 leaves the notification without content text.
                if (count == 1) {
                    notificationBuilder.setContentText(getString(R.string.you_have_new_messages))
                } else if (count > 1) {
                    notificationBuilder.setContentText(getString(R.string.you_have_messages, count.toString()))
                }
                remoteMessage.notification?.let { notification ->
                    notification.body?.let {
                        notificationBuilder.setStyle(
                            NotificationCompat.InboxStyle().setBigContentTitle(getString(R.string.chat_with_operator))
                                .addLine(it)
                        )
                    }
                }
                notificationBuilder.setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setGroupSummary(true)

                // The fixed id 1000 makes each chat message replace the previous summary instead
                // of stacking.
                getNotificationManager()?.notify(1000, notificationBuilder.build())
            }
        }
    }

    private fun getNotificationManager(): android.app.NotificationManager? {
        val notificationManager: NotificationManager
        // From Android O on, a notification needs a channel. Calling createNotificationChannel
        // again with the same id does not create a duplicate, so running this on every post is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan1 = NotificationChannel(
                getString(R.string.default_notification_channel_id), "Основной канал",
                android.app.NotificationManager.IMPORTANCE_HIGH
            )
            chan1.description = "Описание канала уведомлений"

            notificationManager = applicationContext.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(chan1)
        } else {
            notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    private fun sendNotification(noti: NotificationModel, rowId: Long) {
        try {
            Timber.e("puuush245 ${rowId} ," + noti.id + ", ${noti.pushId}")
            val intent = Intent(applicationContext, NotificationActivity::class.java)

            // The row id is narrowed to an Int extra named row_id.
            intent.putExtra("row_id", rowId.toInt())
            // The activity is started from a service context, so it needs NEW_TASK. CLEAR_TOP
            // reuses an existing NotificationActivity instead of stacking another one.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            val pendingIntent = getPendingIntent(intent)

            val bulder = NotificationCompat.Builder(
                applicationContext, getString(R.string.default_notification_channel_id)
            )

            bulder.setSmallIcon(R.drawable.ic_noti_small_icon)
            bulder.setContentTitle(noti.title)

            if (!noti.content.isNullOrEmpty()) {
                bulder.setContentText(noti.content)
            }

            if (!noti.expanded.isNullOrEmpty()) {
                bulder.setStyle(NotificationCompat.BigTextStyle().bigText(noti.expanded))
            }

            // If the banner URL is empty or fails to load, getBitmap returns null and no large
            // icon is set.
            bulder.setLargeIcon(getBitmap(noti.banner_img))

            // A notification keeps only one style, so the picture style is used only when there is
            // no expanded text; the banner is also fetched a second time here.
            if (noti.expanded.isNullOrEmpty()) {
                bulder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(getBitmap(noti.banner_img)))
            }

            bulder.setPriority(NotificationCompat.PRIORITY_HIGH)
            bulder.setContentIntent(pendingIntent).setAutoCancel(true)
            // Id 2000 is separate from the chat id 1000, so one notification of each kind can
            // show, and a newer one of the same kind replaces the older.
            getNotificationManager()?.notify(2000, bulder.build())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Both paths use request code 0. Intents that differ only in extras match, so
     * FLAG_UPDATE_CURRENT makes the PendingIntent carry the newest row_id. Android 12 and later
     * require a mutability flag, which FLAG_IMMUTABLE supplies.
     */
    private fun getPendingIntent(intent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns null for a null or empty URL, for an IOException while connecting or reading, or
     * when BitmapFactory cannot decode the stream.
     */
    private fun getBitmap(img: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (img.isNullOrEmpty()) return bitmap
        try {
            val url = URL(img)
            val urlConnection = url.openConnection()
            // use closes the stream even if decoding throws.
            urlConnection.getInputStream().use { inputStream ->
                bitmap = BitmapFactory.decodeStream(inputStream)
            }
        } catch (ignored: IOException) {
        }
        return bitmap
    }

    companion object {
        /**
         * Set as the data URI of the intent that the chat summary notification opens.
         */
        const val CHAT_PLATFORM_URI = "https://mobile-operator.example/p/chat_platform"
    }
}
