/*
 * Holds a user record for the access feature, mapped from JSON by Gson through the serialized
 * names. Every field has a non-null default, so a partial payload still yields a usable object.
 * fromUser converts a Profile into this shape.
 */
package app.access

import app.profile3.AdvancedRelationship
import app.profile3.Profile
import app.user2.Relationship
import app.user2.UserGroup
import app.user2.UserPoints
import com.google.gson.annotations.SerializedName

data class AccessUser(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("surName")
    val surName: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("profession")
    val profession: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("groups")
    val groups: List<UserGroup> = ArrayList(),
    @SerializedName("roles")
    val roles: List<Int> = ArrayList(),
    @SerializedName("points")
    val points: List<UserPoints> = ArrayList(),
    @SerializedName("relationships")
    val relationships: List<Relationship> = ArrayList(),
    @SerializedName("advancedRelationship")
    val advancedRelations: List<AdvancedRelationship> = ArrayList()
) {
    /**
     * Joins surname then name, dropping blank parts, so surName "Smith" and name "Ann" give "Smith
     * Ann", and a blank surname leaves just "Ann".
     */
    val fullName: String get() = listOf(surName, name).filter { !it.isBlank() }.joinToString(" ")

    val avatar: String get() = imageUrl

    companion object {
        /**
         * Copies only id, names, email, image url, roles and relationships; phone, profession,
         * groups, points and advanced relations keep their defaults.
         */
        fun fromUser(user: Profile): AccessUser {
            return AccessUser(
                id = user.id,
                name = user.name,
                surName = user.surName,
                email = user.email,
                imageUrl = user.entity.getString("imageUrl"),
                roles = user.ids.toList(),
                relationships = user.entity.relationships.map { Relationship.fromRelationshipObject(it) }
            )
        }
    }
}
