/*
 * Wraps a refresh token so that it serializes as refresh_token, nested inside a user object.
 */
package app.request2

import com.google.gson.annotations.SerializedName

class RefreshRequest(
    @SerializedName("user") private var user: RefreshUser
) {
    constructor(refreshToken: String) : this(RefreshUser(refreshToken))

    class RefreshUser(
        @SerializedName("refresh_token") private var refreshToken: String
    )
}
