/*
 * Marks whether a user is currently logged in or logged out.
 */
package session

enum class LoginState {
	LOGGED_IN,
	LOGGED_OUT
}
