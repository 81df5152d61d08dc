/*
 * Carries an event's id and type, plus an optional environment id, code and title, opened from a
 * deep link or push message, and turns it into an action to run. The companion parses a URI or a
 * push message and returns null when the id or type is unusable. CREATOR and writeToParcel pass
 * the object through intents and must keep the same field order. getAction loads the real entity
 * action only when the event belongs to the currently selected server; otherwise it wraps the data
 * in a message action.
 */
package app.launch

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.entity5.ActionObject
import app.entityaction.EntityActionHelper
import app.push.PushMessage
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import io.reactivex.Maybe

data class EventInitData(val eventId: Int, val eventType: String, val instanceId: Int? = null,
                         val eventCode: String? = null, val eventTitle: String? = null) : Parcelable {

    companion object FACTORY {
        fun fromUri(data: Uri?) = parseUri(data)

        // Static factory methods

        fun parseUri(data: Uri?): EventInitData? {
            // A non-numeric id yields null.
            val eventId: Int? = data?.getQueryParameter("id")?.toIntOrNull()
            // The type is the URI path with every slash removed, so a path of /news yields news.
            val eventType: String? = data?.path?.replace("/", "")
            val domainToCheck = data?.getQueryParameter("domain") ?: ""
            // Try to find an environment with the given domain
            val environment = SaasServerInfoStorage.servers
                    .find { it.serverUrl?.contains(domainToCheck) ?: false }
            // The matched server's id becomes instanceId, and its name is passed as the title
            // argument.
            val instanceId = environment?.id
            val envName = environment?.name
            val eventCode = data?.getQueryParameter("eventCode")?: ""
            return if (eventId != null && !eventType.isNullOrBlank()) EventInitData(eventId, eventType!!, instanceId, eventCode, envName) else null
        }

        fun fromMessage(message: PushMessage): EventInitData? {
            val eventId = message.eventId
            val eventType = message.eventType
            // Unlike parseUri, this also rejects an id of 0.
            return if (eventId != null && eventType != null && eventId != 0 && !eventType.isBlank()) {
                EventInitData(eventId, eventType, message.instanceId, message.eventCode, message.title)
            }
            else null
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EventInitData> {

            override fun createFromParcel(source: Parcel): EventInitData {
                // Reads in the order writeToParcel writes, and the flag int says whether an
                // instanceId follows.
                return EventInitData(source.readInt(), source.readString(),
                        if (source.readInt() == 0) null else source.readInt(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<EventInitData?> {
                return arrayOfNulls(size)
            }

        }

    }

    fun getAction(): Maybe<ActionObject> {
        val currentServer = SaasServerInfoStorage.getCurrentServer()
        // Both ids being null also counts as a match.
        return if (currentServer?.id == instanceId) {
            return EntityActionHelper.loadEntityAction(eventId, eventType).toMaybe()
        } else
            Maybe.just(toAction())
    }

    private fun toAction(): ActionObject {
        val action = ActionObject()
        action.type = "ACTION_TYPE_MESSAGE"
        action.putValue("PARAM_TITLE", eventTitle)
        action.putValue("PARAM_ENV_ID", instanceId)
        action.putValue("eventCode", eventCode)
        action.putValue("eventType", eventType)
        action.putValue("eventId", eventId)
        return action
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(eventId)
        writeString(eventType)
        // A flag comes before the value: instanceId 7 writes 1 then 7, and null writes only 0.
        if (instanceId == null) writeInt(0) else { writeInt(1); writeInt(instanceId) }
        writeString(eventCode)
        writeString(eventTitle)
    }

}
