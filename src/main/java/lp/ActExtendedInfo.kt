package lp

import app.model3.Act
import app.model3.Marker
import com.google.gson.annotations.SerializedName

/**
 * What the act player needs to open an act: the act and, when a part of it was chosen, that part
 * (the player starts at its position). It travels as JSON in the act screen's parameters.
 */
class ActExtendedInfo(
    @SerializedName("act") private val act: Act?,
    @SerializedName("part") val part: Marker? = null
) {
    /** -1 when there is no act. */
    val actId: Int get() = act?.getId() ?: -1

    /** Where the part starts in the act; 0 without a part. */
    val offsetMillis: Long get() = (part?.getPosition() ?: 0L) * 1000L

    fun act(): Act? = act
}

/** The act of a player screen, as the video presenter names what it is given. */
typealias ActProvider = ActExtendedInfo
