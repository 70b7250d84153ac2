/*
 * Turns an incoming broadcast into a high-priority notification that shows a label and a clock
 * time. onReceive passes the intent straight to sendNotification, which reads a string resource id
 * and a timestamp from the intent's extras. It formats the time as hours and minutes in the
 * Asia/Bishkek zone and posts a notification whose tap starts an activity with that same received
 * intent. On API 26 and above it first registers the channel with sound, lights and vibration, and
 * only then calls notify.
 */
package kg.beeline.odp.ui.orozo.work_manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kg.beeline.data.utils.vectorToBitmap
import kg.beeline.odp.R
import kg.beeline.odp.ui.orozo.OrozoActivity.Companion.OROZO_TIME_KEY

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        sendNotification(context = context, intent)
    }

    private fun sendNotification(context: Context, intent: Intent) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val largeIcon = context.vectorToBitmap(R.drawable.img_app_icon)
        val title = context.getString(R.string.app_name)
        // The extra carries a string resource id, not text; when it is missing, the iftar start
        // label is used. An id that is not a string resource makes getString throw.
        val type = context.getString(
            intent.getIntExtra(
                NOTIFICATION_DESCRIPTION,
                R.string.iftar_start_time
            )
        )
        // The zone is fixed, so the shown time does not follow the device's zone setting.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        timeFormat.timeZone = TimeZone.getTimeZone("Asia/Bishkek")
        // A missing time extra falls back to 0, so the text shows the epoch instant in that zone
        // instead of failing.
        val desc = "$type: ${timeFormat.format(Date(intent.getLongExtra(OROZO_TIME_KEY, 0)))}"

        // Every call uses request code 0, so matching pending intents are reused; below S,
        // FLAG_UPDATE_CURRENT replaces their extras with those of the latest broadcast.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL).apply {
            setLargeIcon(largeIcon)
            setSmallIcon(R.drawable.img_app_icon)
            setContentTitle(title)
            setContentText(desc)
            // Defaults and priority set here govern devices below O; from O on, the channel's
            // settings decide sound, vibration and importance.
            setDefaults(Notification.DEFAULT_ALL)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_HIGH
        }

        // Once a channel id exists, later createNotificationChannel calls can change only its name
        // and description, so new sound, light or vibration values take effect only under a
        // different channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(NOTIFICATION_CHANNEL)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val notificationChannel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL,
                    NOTIFICATION_NAME,
                    importance
                ).apply {
                    enableLights(true)
                    lightColor = Color.RED
                    enableVibration(true)
                    // Values alternate between wait and vibrate durations in milliseconds: wait
                    // 100, vibrate 200, wait 300, and so on.
                    vibrationPattern =
                        longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                    setSound(defaultSound, audioAttributes)
                }

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The millisecond clock is truncated to Int, which can wrap or go negative, but calls made
        // in different milliseconds get different ids, so each notification is added rather than
        // replacing the previous one.
        notificationManager.notify(
            System.currentTimeMillis().toInt(),
            notification.build()
        )
    }

    companion object {

        const val NOTIFICATION_CHANNEL = "kg_beeline_default_channel10"
        const val NOTIFICATION_NAME = "mycarrierapp"
        const val NOTIFICATION_WORK = "kg_beeline_notification_work"
        /**
         * Extra key for the string resource id read in sendNotification.
         */
        const val NOTIFICATION_DESCRIPTION = "appName_notification_id"
    }
}
