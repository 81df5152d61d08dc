/*
 * Wraps the active broadcasts under the JSON key data, empty by default. Equality and hashing
 * follow the list, so element order counts.
 */
package app.data

import com.google.gson.annotations.SerializedName

class ActiveBroadcastsResponse(
    @SerializedName("data") val data : List<ActiveBroadcast> = listOf(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveBroadcastsResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "ActiveBroadcastsResponse(data=$data)"
    }


}
