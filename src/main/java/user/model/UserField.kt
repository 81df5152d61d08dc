/*
 * Lists user profile fields, each with its JSON key and an integer weight, and looks fields up by
 * key.
 */
package user.model

import com.google.gson.annotations.SerializedName

/**
 * Weights rise in declaration order from 0 to 140, with gaps between them.
 */
enum class UserField(val jsonName: String, val weight: Int) {

    /**
     * Each SerializedName matches the jsonName argument, so Gson and toString use the same key.
     */
    @SerializedName("image") AVATAR("image", 0),
    @SerializedName("rolesList") ROLES_LIST("rolesList", 9),
    @SerializedName("smallImage") SMALL_AVATAR("smallImage", 10),
    @SerializedName("oldImage") OLD_AVATAR("oldImage", 20),
    @SerializedName("surName") SURNAME("surName", 30),
    @SerializedName("name") NAME("name", 40),
    @SerializedName("patronymic") PATRONYMIC("patronymic", 41),
    @SerializedName("oldSurName") OLD_SURNAME("oldSurName", 50),
    @SerializedName("fullName") FULLNAME("fullName", 60),
    @SerializedName("dateOfBirth") BIRTHDAY("dateOfBirth", 70),
    @SerializedName("email") EMAIL("email", 80),
    @SerializedName("phone") PHONE("phone", 90),
    @SerializedName("company") COMPANY("company", 100),
    @SerializedName("profession") PROFESSION("profession", 110),
    @SerializedName("city") CITY("city", 120),
    @SerializedName("info") INFO("info", 130),
    @SerializedName("userEducation") EDUCATION("userEducation", 140);

    override fun toString(): String = jsonName

    companion object {
        /**
         * Linear search over all constants; an unknown key such as "nickname" returns null, not an
         * exception.
         */
        fun fromJsonName(jsonName: String) = values().find { it.jsonName == jsonName }
    }
}
