/*
 * Turns an "ACTION_FRAGMENT_CREATED" broadcast into a system notification. onReceive copies the
 * incoming extras into an explicit broadcast for FragmentCreatedNotificationClickReceiver, wraps
 * it in a PendingIntent and decodes the app icon. showNotification then posts them under a fixed
 * ID. Tapping the notification sends that wrapped broadcast, so the click receiver gets the same
 * extras that arrived here.
 */
package biz.i20.campuzcore.ng.engine.component.createsynopsiscomponent

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import res.R

class FragmentCreatedReceiver : BroadcastReceiver() {
    /**
     * Posts on the "fragment_created" channel; setAutoCancel removes the notification once it is
     * tapped.
     */
    private fun showNotification(
        ctx: Context,
        operation: PendingIntent,
        largeIcon: Bitmap
    ) {
        val builder = NotificationCompat.Builder(
            ctx,
            "fragment_created"
        )
            .setLargeIcon(largeIcon)
            .setSmallIcon(R.drawable.small_bm_notification_icon)
            .setContentTitle(ctx.getString(R.string.your_fragment_created))
            .setContentText(ctx.getString(R.string.click_to_save_fragment))
            .setContentIntent(operation)
            .setAutoCancel(true)

        val mNotificationManager = ctx
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Because the ID is the constant USER_NOTIFICATION_ID, a newer notification replaces an
        // earlier one still on screen instead of stacking.
        mNotificationManager.notify(
            USER_NOTIFICATION_ID,
            builder.build()
        )
    }

    override fun onReceive(ctx: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action == "ACTION_FRAGMENT_CREATED") {

            // We create an intent and a pending intent we want to creaet when the user clicks on the notification

            val extraIntent = Intent(ctx, FragmentCreatedNotificationClickReceiver::class.java)
            extraIntent.action = "ACTION_FRAGMENT_CREATED_NOTIFICATION_CLICKED"
            // Extras are forwarded unchanged; if there are none, the click broadcast carries none
            // either.
            intent.extras?.let { extras ->
                extraIntent.putExtras(extras)
            }

            // Request code 0 with the same explicit intent always resolves to one shared
            // PendingIntent. FLAG_UPDATE_CURRENT overwrites its extras with the latest ones, and
            // FLAG_IMMUTABLE keeps holders of the PendingIntent from changing them.
            val pendingExtraIntent =
                PendingIntent.getBroadcast(
                    ctx, 0, extraIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

            val bm = BitmapFactory.decodeResource(
                ctx.resources,
                ctx.applicationInfo.icon
            )

            showNotification(ctx, pendingExtraIntent, bm)
        }
    }

    companion object {
        private const val USER_NOTIFICATION_ID = 1
    }
}
