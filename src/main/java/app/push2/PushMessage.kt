package app.push2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.entity5.ActionObject
import biz.i20.campuzcore.ui.activity.StartTransparentActivity
import com.google.gson.JsonObject
import io.reactivex.Maybe

/** The push under the other names the handlers and the launch code use. */
typealias PushData = PushMessage
typealias PushController = PushMessage

/**
 * A push the app received (or built itself): its texts, the action it opens, and the JSON it is
 * carried in between the notification and StartTransparentActivity.
 */
abstract class PushMessage(
    val title: String?,
    val message: String?,
    val from: String?,
    val envId: Int?,
    val envTitle: String?,
    val subTitle: String?
) {
    /** Equal pushes share an id, so a repeated push replaces its notification. */
    open val notificationId: Int
        get() = toJson().toString().hashCode()

    @JvmName("notificationIdValue")
    fun getNotificationId() = notificationId

    abstract fun toActionObject(): Maybe<ActionObject>

    abstract fun toJson(): JsonObject

    fun createAction() = toActionObject()

    /**
     * A tap opens StartTransparentActivity with this push as JSON; it rebuilds the push and opens
     * its action. Posted on the "main" channel that NotificationHelper creates.
     */
    fun buildNotification(context: Context): Notification {
        val intent = StartTransparentActivity.createIntent(context, this)
        val operation = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(context, "main")
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(operation)
            .setAutoCancel(true)
            .build()
    }
}
