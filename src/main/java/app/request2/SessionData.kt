/*
 * Holds an authentication response that Gson reads from JSON: an optional authorization block with
 * a nested access token, an optional user profile, and an optional "protobrain" token set, all
 * nullable at the top level. Two computed properties read through those nullable parts so callers
 * get null instead of handling each level.
 */
package app.request2

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class SessionData(
    @SerializedName("authorization")
    val authorization: AuthorizationToken? = null,

    @SerializedName("user")
    val user: UserProfile? = null,

    @SerializedName("protobrain")
    val protobrainAuthResponse: ProtobrainAuth? = null
) : BaseResponse() {

    val userRefreshToken: String?
        get() = user?.refreshToken

    val authorizationHeader: String?
        get() {
            // Returns null if authorization or its accessToken is missing; otherwise joins type
            // and value with one space, e.g. type "Bearer" and value "abc" give "Bearer abc".
            val accessToken = authorization?.accessToken ?: return null
            return accessToken.tokenType + " " + accessToken.value
        }

    /**
     * An empty named companion lets extension functions be declared on
     * SessionData.SessionDataCompanion and called as SessionData.name().
     */
    companion object SessionDataCompanion

    class ProtobrainAuth {

        @SerializedName("access_token")
        var accessToken: String? = null

        @SerializedName("refresh_token")
        var refreshToken: String? = null

        @SerializedName("token_type")
        var tokenType: String? = null
    }

    class UserProfile(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("refresh_token")
        var refreshToken: String = "",

        @SerializedName("display_name")
        var displayName: String = "",

        @SerializedName("name")
        var name: String = "",

        @SerializedName("surName")
        var surName: String = "",

        @SerializedName("username")
        var userName: String = "",

        @SerializedName("profession")
        var profession: String = "",

        @SerializedName("job")
        var job: String = "",

        @SerializedName("company")
        var company: String = "",

        @SerializedName("is_new_user")
        var isNewUser: Boolean = false
    )

    class AuthorizationToken(
        @SerializedName("access_token")
        var accessToken: AccessToken? = null

    ) {

        /**
         * Unlike ProtobrainAuth, these fields are non-null with empty or zero defaults.
         */
        class AccessToken(
            @SerializedName("token_type")
            var tokenType: String = "",

            @SerializedName("expires_in")
            var expiresIn: Long = 0,

            @SerializedName("value")
            var value: String = ""
        )
    }
}
