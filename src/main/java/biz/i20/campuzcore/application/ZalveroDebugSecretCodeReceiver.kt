/*
 * Turns on debug mode in DebugPrefs whenever any broadcast reaches this receiver, then restarts
 * the application through ActivityNavigator.
 */
package biz.i20.campuzcore.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.session.ActivityNavigator
import app.session.DebugPrefs

class ZalveroDebugSecretCodeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        DebugPrefs.debugMode = true
        ActivityNavigator.instance.restartApplication()
    }
}
