/*
 * Holds a token response with access and refresh tokens, expiry, token type and error description,
 * each defaulting when its key is absent.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class TokenResponse : ErrorResponse() {
    @SerializedName("expires_in") private var expiresIn: Long = 0L
    /**
     * Accessors are renamed to ...Value on the JVM so the explicit get and set functions below
     * keep their plain names. The setters replace a token outright.
     */
    @SerializedName("access_token") @get:JvmName("getAccessTokenValue") @set:JvmName("setAccessTokenValue") var accessToken: String = ""
    @SerializedName("refresh_token") @get:JvmName("getRefreshTokenValue") @set:JvmName("setRefreshTokenValue") var refreshToken: String = ""
    @SerializedName("token_type") private var tokenType: String = ""
    @SerializedName("error_description") private var errorDescription: String = ""

    fun getRefreshToken(): String = refreshToken

    fun getAccessToken(): String = accessToken

    fun setRefreshToken(token: String) {
        refreshToken = token
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }
}
