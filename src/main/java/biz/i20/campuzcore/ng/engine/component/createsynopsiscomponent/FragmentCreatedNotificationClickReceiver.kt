package biz.i20.campuzcore.ng.engine.component.createsynopsiscomponent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.session.ActivityNavigator
import synopsis.SynopsisStore

/**
 * Only clicks on the notification posted by FragmentCreatedReceiver reach this path; any other
 * action is ignored.
 */
class FragmentCreatedNotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_FRAGMENT_CREATED_NOTIFICATION_CLICKED") {
            // Save the fragment, then open the Menu view on the current activity, if there is one.

            intent.extras?.let { extras ->
                val regId = extras.getInt("EXTRA_STREAM_ID")
                // Absent keys read back as 0, and the message as null; they are saved as read.
                val startTime = extras.getLong("EXTRA_START_TIME")
                val streamMessage = extras.getString("EXTRA_STREAM_MESSAGE")

                // We need to remember the fragment
                val synopsisStore = SynopsisStore.instance
                synopsisStore.saveFragment(regId, startTime, streamMessage)

                val nav = ActivityNavigator
                // With no current activity the fragment is still saved, but no screen opens.
                nav.currentActivity?.let { activity ->
                    nav.showMenuScreen(activity)
                }
            }
        }
    }
}
