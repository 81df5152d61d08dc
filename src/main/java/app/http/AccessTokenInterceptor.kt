/*
 * Attaches the user's access token to each request and, when a JSON response carries error code
 * 401 or 40103, refreshes the session with the stored refresh token and sends the request again.
 * intercept adds the token with attachAccessToken and reads the error code with extractErrorCode.
 * It then calls authApi.refreshAuth synchronously, passes the new session to
 * zalveroApi.handleAuthResult and attaches the token again. The retry reads the token from
 * userManager anew, so it carries a new token only if handleAuthResult stored one there. A blank
 * refresh token or error 40104 schedules a user refresh and fails the call with IOException.
 */
package app.http

import app.api2.AuthService
import app.json.JsonParser
import logging.Logger
import app.network2.ApiManager
import app.request2.RefreshRequest
import app.session.UserManager
import app.settings.SettingsManager
import user.model.ErrorResult
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class AccessTokenInterceptor(
    private val userManager: UserManager,
    private val zalveroApi: ApiManager,
    private val authApi: AuthService
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().attachAccessToken()
        val result = chain.proceed(request)
        val contentType = result.body()!!.contentType()
        // The media type is rebuilt without parameters: "application/json; charset=utf-8" gives
        // "application/json". A missing content type gives null, and the response is returned
        // untouched.
        val type = contentType?.let { contentType.type() + "/" + contentType.subtype() }
        if (type?.contains("json") == true) {
            // extractErrorCode reads a clone of the buffered bytes, so the body of result stays
            // readable when result is returned.
            val code = extractErrorCode(request, result.body()!!)
            if (code == 401 || code == 40103) {
                // The first response will not be returned, so it is closed before the refresh and
                // the retry.
                result.close()
                Logger.tag("ACCESS_TOKEN_INTERCEPT").info("access token is expired")
                val refreshToken = userManager.refreshToken
                // With no refresh token nothing can be refreshed, so a user refresh is scheduled
                // and the call fails.
                if (refreshToken.isBlank()) {
                    userManager.scheduleUserRefresh(true)
                    throw IOException()
                }
                val refreshRequest = RefreshRequest(refreshToken)
                val settings = SettingsManager.getInstance()
                val jwtSettings = settings.jwtSettings
                // This is null when there are no JWT settings, and it is passed to refreshAuth as
                // it is.
                val jwtAuthAvailable = jwtSettings?.jwtAuthAvailable
                val refreshCall = authApi.refreshAuth(
                    refreshRequest, jwtAuthAvailable
                )
                val refreshResponse = refreshCall.execute()
                val sessionData = refreshResponse.body()
                // A missing body and a missing error both give -1, so only an explicit 40104 takes
                // this branch. A null body with any other code fails at the next check.
                val errorCode = sessionData?.error?.code ?: -1
                if (errorCode == 40104) {
                    Logger.tag("ACCESS_TOKEN_INTERCEPT").info("refresh token is expired")
                    userManager.scheduleUserRefresh(true)
                    throw IOException()
                }
                if (sessionData == null) {
                    throw IOException()
                }
                Logger.tag("ACCESS_TOKEN_INTERCEPT").info("access token is refreshed")
                zalveroApi.handleAuthResult(sessionData)
                // The retried response is returned without its error code being checked, so each
                // call refreshes at most once.
                return chain.proceed(request.attachAccessToken())
            } else return result
        } else return result
    }

    /**
     * userManager.isJwtToken picks the header: "X-JWT-Authorization" for JWT,
     * "X-Api-Authorization" otherwise. header() replaces any existing value under that name.
     */
    private fun Request.attachAccessToken(): Request {
        val accessTokenToUse = userManager.accessToken
        return if (userManager.isJwtToken) this
            .newBuilder()
            .header(
                "X-JWT-Authorization",
                accessTokenToUse
            ).build() else this
            .newBuilder()
            .header(
                "X-Api-Authorization",
                accessTokenToUse
            ).build()
    }

    companion object {
        /**
         * Returns the code of the JSON error object for a body of at most 10 KiB. It returns -1
         * for a larger body or one without an error object.
         */
        fun extractErrorCode(
            request: Request,
            resultBody: ResponseBody
        ): Int {
            var _code = -1
            // Loads at most one byte past the limit, so the size tells whether the body is small.
            resultBody.source().request(10 * 1024 + 1L)
            val buf = resultBody.source().buffer()
            // A 10240-byte body is parsed. Because one extra byte was requested, a larger body
            // shows at least 10241 bytes and is skipped.
            if (buf.size() <= 10 * 1024) { // check that the response is small
                Logger.debug("Extracting buffer from url=" + request.url() + ", bufferSize=" + buf.size())
                // Reading the clone leaves the source's buffer untouched for whoever reads the
                // body later.
                val clone = buf.clone()
                val str: String = clone.readUtf8()
                val result = JsonParser.fromJson(str, ErrorResult::class.java)
                _code = if (result.error != null) result.error!!.code else -1
            }
            return _code
        }
    }
}
