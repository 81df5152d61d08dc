/*
 * Holds login data for serialization with Gson. Every field is optional, and the JSON keys come
 * from the annotations, so display_name is written under the key user. The companion factories
 * fill only the fields that each login path needs.
 */
package app.request2

import com.google.gson.annotations.SerializedName

class Credentials(
    @SerializedName("access_token_secret") val accessTokenSecret: String? = null,
    @SerializedName("user") val display_name: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("service_provider") val serviceProvider: String? = null,
    @SerializedName("username") val userName: String? = null,
    @SerializedName("login") val login: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("verificationToken") val verificationToken: String? = null
) {
    companion object CredentialsFactory {
        /**
         * Every other field, including verificationToken, stays null.
         */
        fun withCredentials(userName: String, password: String): Credentials {
            return Credentials(userName = userName, password = password)
        }

        /**
         * The token may be null, which leaves an instance with every field null.
         */
        fun withVerificationToken(verificationToken: String?): Credentials {
            return Credentials(verificationToken = verificationToken)
        }
    }
}
