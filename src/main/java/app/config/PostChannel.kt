/*
 * A post channel with a numeric id and a title, compared by value: equals and hashCode both use id
 * and title, and toString prints them under the DefaultPostChannel label.
 */
package app.config

import com.google.gson.annotations.SerializedName

class PostChannel {

    @SerializedName("id")
    val id: Int = 0

    @SerializedName("title")
    val title: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostChannel) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultPostChannel(id=$id, title=$title)"
    }
}
