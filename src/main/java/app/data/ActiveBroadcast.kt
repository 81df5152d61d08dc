/*
 * Holds one broadcast entry as Gson reads it from JSON. Equality, hashing and text use all four
 * fields, so two entries are equal only when id, status, act and room all match.
 */
package app.data

import com.google.gson.annotations.SerializedName

class ActiveBroadcast {
    @SerializedName("id")
    private var id = 0

   /**
    * status is lateinit, so equals, hashCode and toString throw
    * UninitializedPropertyAccessException if the JSON carried no status.
    */
   @SerializedName("status")
   private lateinit var status: BroadcastStatus

    @SerializedName("actId")
    var actId = 0
        private set

    @SerializedName("room")
    var roomId = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveBroadcast) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (actId != other.actId) return false
        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + status.hashCode()
        result = 31 * result + actId
        result = 31 * result + roomId
        return result
    }

    override fun toString(): String {
        return "ActiveBroadcast(id=$id, status=$status, actId=$actId, roomId=$roomId)"
    }

}
