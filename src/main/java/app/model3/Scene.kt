/*
 * Gson-mapped scene record; only positionRatio and type are readable, while id and actId stay
 * private.
 */
package app.model3

import com.google.gson.annotations.SerializedName

class Scene {

    @SerializedName("id")
    private val id: Int = 0

    @SerializedName("act_id")
    private val actId: Int = 0

    @SerializedName("position_ratio")
    val positionRatio: Float = 0F

    @SerializedName("type")
    val type: String = ""

}
