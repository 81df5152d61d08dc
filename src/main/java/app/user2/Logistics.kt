/*
 * Gson model for a logistics entry: a publicly readable value and a private format.
 */
package app.user2

import app.booking.TextFormat
import com.google.gson.annotations.SerializedName

class Logistics {
    @SerializedName("value")
    var value: String? = null
        private set

    @SerializedName("format")
    private var format: TextFormat? = null
}
