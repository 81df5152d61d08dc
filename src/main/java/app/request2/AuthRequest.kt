/*
 * Builds the login and sign-up request body that Gson serializes as a single "user" object holding
 * a SignUpRequest. Every request is made through the companion's factory functions: the from-named
 * ones fill SignUpRequest fields directly or call its own factories, and the rest are aliases that
 * pass straight to one of them. Which fields end up set therefore depends only on the factory
 * chosen, e.g. fromEmailAndPassword sets email and password while fromRegistration sets name,
 * email, phone and info with no password.
 */
package app.request2

import app.launch.MagickLinkData
import app.model3.TokenResponse
import com.google.gson.annotations.SerializedName

class AuthRequest(
    @SerializedName("user")
    private var user: SignUpRequest
) {

    companion object Factory {
        // The same requests under the names the callers use
        val factory get() = this
        /**
         * Both create and emailCredentials lead to fromEmailAndPassword and build identical
         * requests.
         */
        fun create(email: String, password: String?) = fromEmailAndPassword(email, password)
        fun emailCredentials(email: String, password: String?) = fromEmailAndPassword(email, password)
        fun codeCredentials(code: String, password: String?) = fromCodeAndPassword(code, password)
        fun usernameCredentials(username: String, password: String?) = fromUsername(username, password)
        fun forContestRegistration(userName: String?, phone: String?, email: String?, comment: String?) =
            fromRegistration(userName, phone, email, comment)
        fun forPhoneCode(code: String?, verificationToken: String?) = fromCodeAndToken(code, verificationToken)
        fun forFirebase(token: String?) = fromToken(token)
        /**
         * Arguments stay in token-then-code order when passed to fromVerificationToken.
         */
        fun forZalveroEmailCode(verificationToken: String, code: String) = fromVerificationToken(verificationToken, code)

        fun fromEmailAndPassword(email: String, password: String?): AuthRequest {
            // Named arguments set only email and password; every other SignUpRequest parameter
            // keeps its default.
            val requestPart = SignUpRequest(email = email, password = password)
            return AuthRequest(requestPart)
        }

        fun fromUserCredentials(userName: String?, password: String?): AuthRequest {
            return AuthRequest(SignUpRequest.fromPassword(userName, password))
        }

        fun fromCodeAndPassword(code: String, password: String?): AuthRequest {
            // The code goes into authCode, not into a password or token field.
            val requestPart = SignUpRequest(authCode=code, password=password)
            return AuthRequest(requestPart)
        }

        fun fromVerificationToken(verificationToken: String, code: String): AuthRequest {
            return AuthRequest(SignUpRequest.fromMailAuthCode(verificationToken, code))
        }

        fun fromToken(token: String?): AuthRequest {
            return AuthRequest(SignUpRequest.fromFirebase(token))
        }

        fun fromSocialData(data: TokenResponse): AuthRequest {
            // Only accessToken is taken from the TokenResponse; its other fields are not used.
            return AuthRequest(SignUpRequest.fromLeaderId(data.accessToken))
        }

        fun fromMagicLink(magicLinkData: MagickLinkData): AuthRequest {
            // Code is passed first and verification token second, the reverse of
            // fromVerificationToken's parameter order.
            return AuthRequest(SignUpRequest.fromMagicCode(magicLinkData.code, magicLinkData.verificationToken))
        }

        fun fromCodeAndToken(code: String?, verificationToken: String?): AuthRequest {
            return AuthRequest(SignUpRequest.fromSms(code, verificationToken))
        }

        fun fromRegistration(userName: String?, phone: String?, email: String?, comment: String?): AuthRequest {
            val requestPart = SignUpRequest(name = userName, email = email, phone = phone, info = comment)
            return AuthRequest(requestPart)
        }

        fun fromUsername(username: String, password: String?): AuthRequest {
            // The username is stored in the name field alongside the password.
            val parameters = SignUpRequest(name=username, password = password)
            return AuthRequest(parameters)
        }

        fun fromLogin(login: String?, password: String?): AuthRequest {
            return AuthRequest(SignUpRequest.fromLoginPassword(login, password))
        }

        fun fromContactDetails(userName: String?, phone: String?, email: String?): AuthRequest {
            return AuthRequest(SignUpRequest.withPhoneAndEmail(userName, phone, email))
        }
    }
}
