/*
 * Creates the downloads channel once, when the singleton helper is built, and then turns each
 * download result into one notification. Both public methods pass a localized heading and a body
 * to show, which builds the notification on that channel and posts it.
 */
package br.com.ralraria.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import br.com.ralraria.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Posts the download notifications shown while the app is in the background, on the app's own
 * channel.
 */
@Singleton
class NotificationHelper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notification channels exist only from Android O (API 26). On older versions
        // NotificationCompat ignores the channel id and posts the notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = context.getString(R.string.notification_channel_desc)
            }
            // Creating a channel that already exists under the same id does not reset the user's
            // settings for it, so building the helper again does no harm.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showDownloadSuccess(title: String) {
        show(context.getString(R.string.download_complete), title)
    }

    fun showDownloadError(title: String, message: String) {
        // The body joins the song title and the error message, for example "Tom: timeout".
        show(context.getString(R.string.download_error), "$title: $message")
    }

    private fun show(title: String, text: String) {
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        // Each notification gets its own id, so one download's notice does not replace another's.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    companion object {
        /**
         * init registers this id and every builder uses it. Channels persist on the device, so
         * renaming the id leaves the old channel in place there.
         */
        private const val CHANNEL_ID = "downloads"
    }
}
