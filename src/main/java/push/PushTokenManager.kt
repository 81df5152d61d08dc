/*
 * Fetches the Firebase messaging token asynchronously and, on success, registers it with the
 * backend through ApiManager. Failures are only logged.
 */
package push

import logging.Logger
import app.network2.ApiManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

object PushTokenManager {

    private fun storeToken(token: String) {
        val apiClient = ApiManager.getInstance()
        // When ApiManager has no instance, the token is dropped, with no retry.
        apiClient?.registerPushToken(token)
    }

    fun fetchToken() {
        val firebase = FirebaseMessaging.getInstance()
        firebase.token.addOnCompleteListener { task ->
            handleTokenTask(task)
        }
    }

    private fun handleTokenTask(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result!!
            storeToken(token)
            Logger.debug("FCM push token received")
        } else {
            Logger.error(task.exception, "getInstanceId failed")
        }
    }
}
