/*
 * Read-only view of the current user's login state, id and access token.
 */
package session

interface UserSession {

	fun isLoggedIn(): Boolean
	fun getUserId(): Int
	fun getAccessToken(): String

}
