/*
 * Carries one banner id that Gson serializes under the key "id". Two requests are equal exactly
 * when their ids match, and the id itself serves as the hash.
 */
package app.events3

import com.google.gson.annotations.SerializedName

class BannerClickRequest(@field:SerializedName("id") private val id: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerClickRequest) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "BannerClickRequest(id=$id)"
    }
}
