/*
 * Describes a JSON request body that wraps a user's profile fields under one "user" key, with each
 * property mapped to its JSON name through Gson's SerializedName.
 */
package app.data.api

import app.booking.SocialLink
import app.user2.Relationship
import app.user2.UserEducation
import com.google.gson.annotations.SerializedName

/**
 * user defaults to null, so with Gson's default settings, which leave out null fields, a request
 * built with no arguments serializes without a "user" key.
 */
data class UserInfoRequest(
        @SerializedName("user")
        val user: UserInfo? = null
) {

    /**
     * Every field except serverDateOfBirth and userEducation is nullable with a null default, so a
     * caller can fill only the fields it sets. Those two default to an empty string and an empty
     * list, so they always appear in the JSON as "dateOfBirth" and "userEducation".
     */
    data class UserInfo(
            @SerializedName("username")
            val username: String? = null,
            @SerializedName("email")
            val email: String? = null,
            @SerializedName("info")
            val info: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("surName")
            val surName: String? = null,
            @SerializedName("patronymic")
            val patronymic: String? = null,
            @SerializedName("oldSurName")
            val oldSurName: String? = null,
            @SerializedName("fullName")
            val fullName: String? = null,
            @SerializedName("phone")
            val phone: String? = null,
            @SerializedName("company")
            val company: String? = null,
            @SerializedName("profession")
            val profession: String? = null,
            @SerializedName("city")
            val city: String? = null,
            @SerializedName("dateOfBirth")
            val serverDateOfBirth: String = "",
            @SerializedName("userEducation")
            val userEducation: List<UserEducation> = emptyList(),
            @SerializedName("socialLinks")
            val socialLinks: List<SocialLink>? = null,
            @SerializedName("relationships")
            val relationships: List<Relationship>? = null,
            @SerializedName("customText1")
            val customText1: String? = null,
            @SerializedName("customText2")
            val customText2: String? = null,
            @SerializedName("customText3")
            val customText3: String? = null,
            @SerializedName("displayGeneralCalendar")
            val displayGeneralCalendar: Boolean? = null,
            @SerializedName("isTermsAgreed")
            val isTermsAgreed: Boolean? = null,
    )
}
