/*
 * Login and password after validation; the password stays null when not required.
 */
package auth.login

data class ValidInput(
    val login: String,
    val password: String?
)
