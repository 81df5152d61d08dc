/*
 * Extends BroadcastView with a navigator that turns screen keys into this broadcast's screens. The
 * live key builds an EventFragment from the event and broadcast ids, and the online key builds an
 * ActionFragment from the broadcast id. The share key becomes an intent from createShareIntent.
 */
package app.broadcast2

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.broadcast.BroadcastView
import app.ids.ViewIds
import app.navigation.SupportNavigator

class BroadcastActivityRouter(activity: Activity? = null, fragment: Fragment? = null, val eventId: Int, broadcastId: Int) : BroadcastView(activity, fragment, broadcastId) {

    override fun createNavigator(): ru.terrakok.cicerone.Navigator {
        return object : SupportNavigator(appCompatActivity, ViewIds.container) {
            override fun createFragment(screenKey: String, data: Any?): Fragment {
                // Any other key falls back to SupportNavigator, so unknown keys keep its default
                // handling.
                return when (screenKey) {
                    "BROADCAST_LIVE" -> EventFragment.factory.create(this@BroadcastActivityRouter.eventId, this@BroadcastActivityRouter.broadcastId)
                    "BROADCAST_ONLINE" -> ActionFragment.factory.create(this@BroadcastActivityRouter.broadcastId)
                    else -> super.createFragment(screenKey, data)
                }
            }

            override fun createIntent(screenKey: String, data: Any?): Intent {
                return if ("ACT_SHARE" == screenKey) {
                    createShareIntent(data)
                } else {
                    super.createIntent(screenKey, data)
                }
            }
        }
    }
}
