package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.push2.PushMessage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import ui.context.findActivity

/** Handles a push for what the user has on screen now. */
object PushNotifier {
    /**
     * The push's notification is no longer needed (its content is open), so it is removed; the
     * screen's components get the push, so they can bring their content up to date.
     */
    fun handle(context: Context, message: PushMessage) {
        NotificationManagerCompat.from(context).cancel(message.notificationId)
        (context.findActivity() as? ScreenActivity)?.dispatchPush(message)
    }
}
