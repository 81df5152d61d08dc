/*
 * Groups the meeting and user settings from the "meeting" and "user" keys, each defaulting to an
 * empty settings object.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class EntitiesSettings(
    @SerializedName("meeting")
    val meetingSettings: MeetingSettings = MeetingSettings(),
    @SerializedName(value = "user")
    val userSettings: UserSettings = UserSettings()
)
