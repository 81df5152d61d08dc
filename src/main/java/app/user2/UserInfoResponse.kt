/*
 * Gson model of a user-info reply, holding the base response fields plus one UserInfo under the
 * "data" key. UserInfo maps the server's JSON keys onto Kotlin properties and renames several of
 * them: imageUrl becomes avatar, dateOfBirth becomes serverDateOfBirth, uniqueNumber becomes
 * uniqueUserNumber and userEducation becomes education. It also nests the group, program,
 * education, points and relationship models. The birth date stays the raw server string and
 * becomes a DateValue only when birthDate is read.
 */
package app.user2

import app.booking.SocialLink
import app.events2.AppUtils
import app.profile3.AdvancedRelationship
import com.google.gson.annotations.SerializedName
import time.DateValue

/**
 * Because data has a default, a reply built through this constructor without a "data" key still
 * carries an empty UserInfo rather than null.
 */
class UserInfoResponse(
    @SerializedName("data") val data: UserInfo = UserInfo(),
) : BaseResponse() {
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor, and absent
     * keys leave empty strings, empty lists, zero or null in place. Only constructor properties
     * take part in equals, hashCode, copy and toString, so birthDate is left out of them. Its
     * getter re-parses serverDateOfBirth on each read and does not cache the result.
     */
    data class UserInfo(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("username") val username: String = "",
        @SerializedName("email") val email: String = "",
        @SerializedName("imageUrl") val avatar: String = "",
        @SerializedName("oldImageUrl") val oldAvatar: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("surName") val surName: String = "",
        @SerializedName("patronymic") val patronymic: String = "",
        @SerializedName("oldSurName") val oldSurName: String = "",
        @SerializedName("info") val info: String = "",
        @SerializedName("company") val company: String = "",
        @SerializedName("profession") val profession: String = "",
        @SerializedName("city") val city: String = "",
        @SerializedName("phone") val phone: String = "",
        @SerializedName("qrLink") val qrLink: String = "",
        @SerializedName("fullName") val fullName: String = "",
        @SerializedName("dateOfBirth") val serverDateOfBirth: String = "",
        @SerializedName("programAccess") val programAccess: List<Int> = arrayListOf(),
        @SerializedName("programPaid") val programPaid: List<Int> = arrayListOf(),
        @SerializedName("uniqueNumber") val uniqueUserNumber: Int? = 0,
        @SerializedName("roles") val roles: List<Int> = arrayListOf(),
        @SerializedName("groups") val groups: List<UserGroup> = arrayListOf(),
        @SerializedName("programRoles") val programRoles: List<UserProgram> = arrayListOf(),
        @SerializedName("userEducation") val education: List<UserEducation> = arrayListOf(),
        @SerializedName("points") val points: List<UserPoints> = arrayListOf(),
        @SerializedName("relationships") val relationships: List<Relationship> = arrayListOf(),
        @SerializedName("socialLinks") val socialLinks: List<SocialLink> = arrayListOf(),
        @SerializedName("advancedRelationship") val advancedRelationship: List<AdvancedRelationship> = arrayListOf(),
        @SerializedName("custom_text_1") val customText1: String = "",
        @SerializedName("custom_text_2") val customText2: String = "",
        @SerializedName("custom_text_3") val customText3: String = "",
        @SerializedName("logistics") val logistics: Logistics? = null,
        @SerializedName("displayGeneralCalendar") val displayGeneralCalendar: Boolean? = null,
        @SerializedName("courseIds") val courseIds: List<Int> = arrayListOf(),
        @SerializedName("videoIds") val videoIds: List<Int> = arrayListOf(),
    ) {
        // Parsed from the raw date string sent by the server
        val birthDate: DateValue get() = AppUtils.parseDate(serverDateOfBirth)
    }
}
