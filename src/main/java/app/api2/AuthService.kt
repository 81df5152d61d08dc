/*
 * Declares the authentication endpoints as a Retrofit interface: sign-in, forced sign-in, token
 * refresh, logout, phone code request and an OAuth code exchange. Sign-in calls return
 * Response<SessionData> so callers can read the status before using the session.
 */
package app.api2

import api.response.RequestCodeAnswer

import app.model3.TokenResponse

import app.request2.AuthRequest
import app.request2.RefreshRequest
import app.request2.SessionData

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthService {

    @POST("auth")
    fun authorize(@Body authorizeAction: AuthRequest): Single<Response<SessionData>>

    @POST("auth?force=true")
    fun forceAuthorize(@Body authorizeAction: AuthRequest): Single<Response<SessionData>>

    /**
     * A null isJwt leaves is_jwt out of the query, while mode is always sent.
     */
    @POST("auth")
    fun authorizeWithMode(
        @Body authorizeAction: AuthRequest,
        @Query("mode") mode: String,
        @Query("is_jwt") isJwt: Boolean?
    ): Single<Response<SessionData>>

    /**
     * Returns a Call rather than a Single. If isJwt is omitted, the Kotlin default false is passed
     * and is_jwt=false is sent; only an explicit null drops the parameter.
     */
    @PUT("auth")
    fun refreshAuth(
        @Body refreshToken: RefreshRequest,
        @Query("is_jwt") isJwt: Boolean? = false
    ): Call<SessionData>

    @DELETE("auth")
    fun logout(): Completable

    @GET("user/code")
    fun getVerificationCode(@Query("phone_number") phone: String): Single<RequestCodeAnswer>

    /**
     * Sends a form-encoded POST to a caller-supplied token URL, with all four fields in the body
     * rather than the query.
     */
    @POST
    @FormUrlEncoded
    fun requestOAuthToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): Single<Response<TokenResponse>>
}
