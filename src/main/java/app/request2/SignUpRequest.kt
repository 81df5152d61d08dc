/*
 * Describes a sign-up or login request whose fields are all optional and written under the
 * annotated JSON keys. Most factories delegate to fromSocial, which sets only the social field to
 * a SocialAuthRequest built for one method. withPhoneAndEmail instead fills the contact fields
 * directly.
 */
package app.request2

import com.google.gson.annotations.SerializedName

class SignUpRequest(
    @SerializedName("name") private val name: String? = null,
    @SerializedName("firstName") private val firstName: String? = null,
    @SerializedName("email") private val email: String? = null,
    @SerializedName("authCode") private val authCode: String? = null,
    @SerializedName("login") private val login: String? = null,
    @SerializedName("phone") private val phone: String? = null,
    @SerializedName("password") private val password: String? = null,
    @SerializedName("info") private val info: String? = null,
    @SerializedName("language") private val language: String? = null,
    @SerializedName("social") private val social: SocialAuthRequest? = null
) {
    companion object SignUpRequestFactory {
        /**
         * The same userName is sent as both name and firstName, and the unset fields stay null.
         */
        fun withPhoneAndEmail(userName: String?, phone: String?, email: String?): SignUpRequest {
            return SignUpRequest(
                name = userName,
                firstName = userName,
                email = email,
                phone = phone
            )
        }

        /**
         * The !! operators throw NullPointerException if either argument is null, before any
         * request is built.
         */
        fun fromPassword(userName: String?, password: String?): SignUpRequest {
            return fromSocial(SocialAuthRequest.forPassword(userName!!, password!!))
        }

        /**
         * Builds the same shape as fromSocial, but without calling it.
         */
        fun fromMailAuthCode(verificationToken: String, code: String): SignUpRequest {
            return SignUpRequest(social = SocialAuthRequest.forMailAuthCode(verificationToken, code))
        }

        fun fromFirebase(token: String?): SignUpRequest {
            // A null token throws NullPointerException here as well.
            return fromSocial(SocialAuthRequest.forFirebase(token!!))
        }

        /**
         * The nullable arguments go straight to SocialAuthRequest without a null check, unlike in
         * fromPassword and fromFirebase.
         */
        fun fromLeaderId(accessToken: String?): SignUpRequest {
            return fromSocial(SocialAuthRequest.forLeaderId(accessToken))
        }

        fun fromMagicCode(code: String?, verificationToken: String?): SignUpRequest {
            return fromSocial(SocialAuthRequest.forMagicCode(code, verificationToken))
        }

        fun fromSms(code: String?, verificationToken: String?): SignUpRequest {
            return fromSocial(SocialAuthRequest.forSms(code, verificationToken))
        }

        fun fromLoginPassword(login: String?, password: String?): SignUpRequest {
            return fromSocial(SocialAuthRequest.forLoginPassword(login!!, password!!))
        }

        /**
         * The resulting request carries only social, and every other field is null.
         */
        fun fromSocial(social: SocialAuthRequest): SignUpRequest {
            return SignUpRequest(social = social)
        }
    }
}
