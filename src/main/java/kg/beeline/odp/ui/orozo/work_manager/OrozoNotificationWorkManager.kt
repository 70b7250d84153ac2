/*
 * Posts a single notification each time WorkManager runs this worker, built from two input values:
 * a string resource id for the message and a millisecond time appended as HH:mm. Tapping the
 * notification starts MainActivity in a fresh task. On API 26 and above a high-importance channel
 * with lights, vibration and sound is created before posting. Every run uses the same notification
 * id, so a new notification replaces any that is still shown.
 */
package kg.beeline.odp.ui.orozo.work_manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.vectorToBitmap
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.orozo.OrozoActivity.Companion.OROZO_TIME_KEY
import timber.log.Timber

class OrozoNotificationWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        const val NOTIFICATION_WORK = "kg_beeline_notification_work"
        const val NOTIFICATION_CHANNEL = "kg_beeline_default_channel10"
        const val NOTIFICATION_NAME = "mybeelinekg"
        const val NOTIFICATION_ID = 451
        /**
         * Used as the input data key for a string resource id, not as description text.
         */
        const val NOTIFICATION_DESCRIPTION = "appName_notification_id"
    }

    /**
     * Runs on WorkManager's background thread; success is returned after posting, so no retry is
     * ever requested.
     */
    override fun doWork(): Result {
        Timber.d("WORKER STARTED HES WORK")
        sendNotification(NOTIFICATION_ID)
        return Result.success()
    }

    private fun sendNotification(notificationId: Int) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // NEW_TASK is needed to start an activity from a non-activity context; with CLEAR_TASK,
        // any existing task is cleared so MainActivity becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        val notificationManager = applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager

        var b: Bitmap?
        applicationContext.apply {
            b = this.vectorToBitmap(R.drawable.img_app_icon)

            val longText = getString(R.string.app_name)

            // The input int is resolved as a string resource; when the key is absent,
            // iftar_start_time is used.
            var text = getString(inputData.getInt(NOTIFICATION_DESCRIPTION, R.string.iftar_start_time))
            var textRemaining = text
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Formatting in UTC turns the stored millis into a time of day with no zone shift:
            // 66,600,000 gives "18:30", and a missing value (0) gives "00:00".
            sdf.timeZone =  TimeZone.getTimeZone("UTC")
            textRemaining += ": " + sdf.format(Date(inputData.getLong(OROZO_TIME_KEY, 0)))
            text = textRemaining

            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                // From API 31 a mutability flag is required; request code 0 with the same intent
                // means every run reuses one PendingIntent.
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_MUTABLE) else
                    PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                    .setLargeIcon(b)
                    .setSmallIcon(R.drawable.img_app_icon)
                    .setContentTitle(longText)
                    .setContentText(text)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

            notificationBuilder.priority = 500
            // Channels exist only from API 26; creating one whose id already exists does not
            // change its sound, lights or vibration.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL)

                val ringtoneManager = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()

                val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH)

                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(true)
                // Durations in ms alternating off and on, starting with a 100 ms wait.
                notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationChannel.setSound(ringtoneManager, audioAttributes)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }
}
