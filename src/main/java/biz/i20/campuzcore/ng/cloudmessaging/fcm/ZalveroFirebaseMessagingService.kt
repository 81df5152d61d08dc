/*
 * Receives FCM messages and turns them into app pushes, doing nothing when push notifications are
 * off in local settings. A parsed channel message also stores its raw intent in the app state
 * manager. Any parsed push is offered to the current screen first, and a system notification is
 * posted only when no screen exists or the screen does not handle the push.
 */
package biz.i20.campuzcore.ng.cloudmessaging.fcm

import app.push.NotificationHelper
import app.push.PushHandler
import app.push2.ChannelMessagePush
import app.session.ActivityNavigator
import app.session.AppStateManager
import app.zalvero.ZalveroApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger

class ZalveroFirebaseMessagingService : FirebaseMessagingService() {
    private val userSession = ZalveroApplication.localSettings()
    private val pushTracker = AppStateManager.getInstance()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.d("FCM Push obtained ${remoteMessage.toIntent().extras}"  )
        if (!userSession.pushNotificationsEnabled) return
        val push = PushHandler.parseRemoteMessage(remoteMessage)
        if (push is ChannelMessagePush) {
            pushTracker.setPendingIntent(remoteMessage.toIntent())
        }
        // Messages the parser cannot map to a push are dropped after the log line.
        if (push != null) {
            // Let the current screen handle the push first
            val activity = ActivityNavigator.getCurrentScreenActivity()
            if (activity == null || !activity.dispatchPush(push)) {
                // Posting notification
                val notification = push.buildNotification(this)
                NotificationHelper.postNotification(this, notification, push.getNotificationId())
            }
        }
    }
}
