/*
 * Wraps an Entity and exposes its fields as properties that read a key from the entity on first
 * access and keep the value. Several keys hold JSON text; a string property reads that text with a
 * fallback, and a paired property parses it with Gson into typed lists or objects. displayName is
 * built from the surname, former surname, name and patronymic fields.
 */
package app.profile3

import accessfilter.Config
import app.booking.EntityWrapper
import app.booking.SocialLink
import app.entity5.Entity
import app.events2.AppUtils
import app.user2.Logistics
import app.user2.UserInfoResponse
import app.user2.UserPoints
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

open class Profile(entity: Entity) : EntityWrapper<Profile>(entity, ::Profile) {


    val name: String by lazy { entity.getString("name") }
    val oldSurName: String by lazy { entity.getString("oldSurName") }
    val surName: String by lazy { entity.getString("surName") }

    val patronymic: String by lazy { entity.getString("patronymic") }

    /**
     * Computed once on first access; later changes to the name fields are not reflected.
     */
    val displayName: String by lazy { displayNameOf() }
    @JvmName("nameValue") fun getName() = name
    @JvmName("surNameValue") fun getSurName() = surName
    @JvmName("imageUrlValue") fun getImageUrl() = imageUrl
    @JvmName("displayNameValue") fun getDisplayName() = displayName


    val profession: String by lazy { entity.getString("profession") }
    val company: String by lazy { entity.getString("company") }
    private val info: String by lazy { entity.getString("info") }
    private val additionalInfo: String by lazy { entity.getString("additionalSpeakerInfo") }
    private val job: String by lazy { entity.getString("job") }
    val phone: String by lazy { entity.getString("phone") }
    val email: String by lazy { entity.getString("email") }
    /** The role ids of the user. */
    val ids: List<Int> get() = entity.getIds()
    private val dateOfBirth by lazy { AppUtils.parseDate(entity.getString("dateOfBirth")) }
    /**
     * Wraps each linked entity as a TripSegment, in the entity's order.
     */
    val relationships by lazy { entity.linkedEntities.map { TripSegment(it) } }


    val imageUrl: String by lazy { entity.getString("imageUrl") }

    private val image: Int by lazy { entity.getInt("image") }

    private val city: String by lazy { entity.getString("city") }
    /**
     * Reads the same "imageUrl" key as imageUrl, so both always hold the same value.
     */
    val photoUrl: String by lazy { entity.getString("imageUrl") } // URL фотографии
    val oldImageUrl: String by lazy { entity.getString("oldImageUrl") }
    val comment: String by lazy { entity.getString("comment") }
    val points: Int by lazy { entity.getInt("points") }
    val mutualPoints: Int by lazy { entity.getInt("mutualPoints") }

    private val displayGeneralCalendar: Boolean by lazy {
        entity.getBoolean(
            "displayGeneralCalendar"
        )
    }

    /**
     * The second argument is the fallback text; "[]" parses to an empty list.
     */
    val advancedRelationshipJson: String by lazy { entity.getString("advancedRelationship", "[]") }
    val advancedRelationships: List<AdvancedRelationship> by lazy {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds AdvancedRelationship elements.
        val type = object : TypeToken<List<AdvancedRelationship>>() {}.type
        gson.fromJson(advancedRelationshipJson, type)
    }
    /**
     * Reads the same "points" key that points reads as an Int, here expecting JSON array text.
     */
    val pointsJson: String by lazy { entity.getString("points", "[]") }
    val userPoints: List<UserPoints> by lazy {
        val gson = Gson()
        val type = object : TypeToken<List<UserPoints>>() {}.type
        gson.fromJson(pointsJson, type)
    }

    /**
     * The fallback here is an object, not an array, because Logistics is a single object.
     */
    val logisticsJson: String by lazy { entity.getString("logistics", "{}") }
    val logistics: Logistics by lazy {
        val gson = Gson()
        val type = object : TypeToken<Logistics>() {}.type
        gson.fromJson(logisticsJson, type)
    }

    val assistantsJson: String by lazy { entity.getString("assistants", "[]") }
    val assistants: List<Assistant> by lazy {
        val gson = Gson()
        val type = object : TypeToken<List<Assistant>>() {}.type
        gson.fromJson(assistantsJson, type)
    }

    val socialLinksJson: String by lazy { entity.getString("socialLinks", "[]") }
    val socialLinks: List<SocialLink> by lazy {
        Gson().fromJson<List<SocialLink>>(socialLinksJson, object : TypeToken<List<SocialLink>>() {}.type)
    }

    /**
     * Returns entity.keyIdList, unlike the ids property, which calls entity.getIds().
     */
    @JvmName("idsValue") fun getIds() = entity.keyIdList



    /**
     * Skips incomplete segments and puts one description per line; the result is empty when no
     * segment is complete.
     */
    fun renderRelationships(): String {
        return relationships.filter { it.isComplete() }.joinToString("\n") { it.describe() }
    }


    // "Surname (former surname) Name Patronymic", the former surname only when it is not blank
    private fun displayNameOf(): String {
        val formerSurName = oldSurName.takeIf { it.isNotBlank() }?.let { "($it)" }
        // Example: surName "Roe", oldSurName "Doe", name "Jan", patronymic "" gives "Roe (Doe)
        // Jan" after trim; a blank field in the middle still leaves a double space.
        return listOfNotNull(surName, formerSurName, name, patronymic).joinToString(" ").trim()
    }

    companion object {}

    override fun toString(): String {
        return "$id : $displayName"
    }

    /**
     * Re-evaluated on every access because it has a getter rather than a lazy delegate.
     */
    val isCurrentUser get() = Config.Providers.intProvider() == this.id

    /**
     * Every parameter has a default, so the data class also gets a no-argument constructor and
     * Gson keeps these defaults for fields missing from the JSON.
     */
    data class Assistant(
        @SerializedName("user") val user: UserInfoResponse.UserInfo = UserInfoResponse.UserInfo(),
        @SerializedName("role") val role: String = "",
        @SerializedName("rid") val rid: Int = 0
    ) {
    }
}
