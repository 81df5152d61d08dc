package app.askquestion

import com.google.gson.annotations.SerializedName

/**
 * One question theme from the component's "theme" JSON array.
 */
class ThemePayloadDto(
    @SerializedName("name") val name: String = ""
)
