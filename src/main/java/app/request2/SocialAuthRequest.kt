/*
 * Builds the JSON body of a sign-in request, which Gson writes under the serialized names of the
 * three private fields. Each factory method fixes the provider string and decides which of
 * access_token and extra it fills, leaving the other null.
 */
package app.request2

import com.google.gson.annotations.SerializedName

class SocialAuthRequest(
    @SerializedName("access_token") private var accessToken: String? = null,
    @SerializedName("provider") private var provider: String? = null,
    @SerializedName("extra") private var extra: Credentials? = null
) {
    companion object AuthRequestFactory {
        fun forPassword(userName: String, password: String): SocialAuthRequest {
            // Password sign-in sends no access_token; the user name and password travel in extra.
            return SocialAuthRequest(provider = "bm", extra = Credentials.withCredentials(userName, password))
        }

        fun forMailAuthCode(verificationToken: String, code: String): SocialAuthRequest {
            // Code-based flows put the code in access_token and the verification token in extra.
            return SocialAuthRequest(accessToken = code, provider = "mail_auth_code", extra = Credentials.withVerificationToken(verificationToken))
        }

        fun forFirebase(token: String): SocialAuthRequest {
            return SocialAuthRequest(accessToken = token, provider = "firebase")
        }

        fun forLeaderId(accessToken: String?): SocialAuthRequest {
            return SocialAuthRequest(accessToken = accessToken, provider = "leaderid")
        }

        /**
         * Code and token may be null and are passed on unchecked.
         */
        fun forMagicCode(code: String?, verificationToken: String?): SocialAuthRequest {
            return SocialAuthRequest(accessToken = code, provider = "magic", extra = Credentials.withVerificationToken(verificationToken))
        }

        fun forSms(code: String?, verificationToken: String?): SocialAuthRequest {
            return SocialAuthRequest(accessToken = code, provider = "sms", extra = Credentials.withVerificationToken(verificationToken))
        }

        fun forLoginPassword(login: String, password: String): SocialAuthRequest {
            return SocialAuthRequest(provider = "spbilf", extra = Credentials.withCredentials(login, password))
        }
    }
}
