package app.data

import ez.c_2

/**
 * Defaults to an empty list. Equality compares element by element through ActiveBroadcast.equals.
 */
class ActiveBroadcastsResponse(
    @c_2("data") val data : List<ActiveBroadcast> = listOf(),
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
