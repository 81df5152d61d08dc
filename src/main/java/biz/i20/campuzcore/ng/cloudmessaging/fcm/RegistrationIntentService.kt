/*
 * Runs an intent service that asks PushTokenManager to fetch a push token. Callers go through
 * start, which looks for this service's class name in the running services list and starts the
 * service only when it is not found, so repeated calls while it runs queue no extra fetch.
 */
package biz.i20.campuzcore.ng.cloudmessaging.fcm

import android.app.ActivityManager
import android.app.IntentService
import android.app.Service
import android.content.Context
import android.content.Intent
import paging.getAppContext
import push.PushTokenManager
import logging.Logger

class RegistrationIntentService : IntentService("RegIntentService") {
    companion object {
        private fun isServiceRunning(ctx: Context, serviceClass: Class<out Service>): Boolean {
            val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServices = manager.getRunningServices(Int.MAX_VALUE)
            return runningServices?.any { it.service.className == serviceClass.name }
                ?: false
        }

        fun start(ctx: Context = getAppContext()) {
            // Check if service is already running
            val running = isServiceRunning(ctx, RegistrationIntentService::class.java)
            if (!running) {
                Logger.d("Starting ${RegistrationIntentService::class.java.simpleName}")
                val intent = Intent(ctx, RegistrationIntentService::class.java)
                ctx.startService(intent)
            }
        }
    }

    /**
     * Called on the intent service's worker thread, so the fetch stays off the main thread.
     */
    override fun onHandleIntent(intent: Intent?) {
        PushTokenManager.fetchToken()
    }
}
