/*
 * Holds push message fields that fromAction reads from an ActionObject by key. Some keys are
 * prefixed with PARAM_ and others are plain names. instanceId is read from PARAM_ENV_ID.
 */
package app.push

import app.entity5.ActionObject

class PushMessage(
    val title: String?,
    val message: String?,
    private val from: String?,
    val instanceId: Int?,
    val eventId: Int?,
    val eventType: String?,
    val eventCode: String?
) {
    companion object {
        fun fromAction(action: ActionObject) = with(action) {
            PushMessage(
                getString("PARAM_TITLE"), getString("PARAM_MESSAGE"), getString("PARAM_FROM"),
                getInt("PARAM_ENV_ID"), getInt("eventId"),
                getString("eventType"), getString("eventCode")
            )
        }
    }
}
