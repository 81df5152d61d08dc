/*
 * Gson model of a feedback entry with an id, a title, date ranges, a quiz number and a type.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class FeedbackSettings(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("dates")
    val dates: List<DateRange>,
    @SerializedName("quiz")
    val quiz: Int,
    @SerializedName("type")
    val type: FeedbackType
) {
    enum class FeedbackType {
        @SerializedName("default")
        DEFAULT,
        /**
         * The JSON value "closable" maps to the constant ALL, not to a constant with a matching
         * name.
         */
        @SerializedName("closable")
        ALL
    }

    class DateRange {
        @SerializedName("dateStart")
        val dateStart: Long = 0
        @SerializedName("dateEnd")
        val dateEnd: Long = 0
    }
}
