/*
 * Checks registration input right before the request is sent, and throws ApiAuthException instead
 * of returning errors. intercept checks the email first, so a bad email is reported even when the
 * password is also bad. Password length and strength rules apply only when the strict validation
 * setting is on.
 */
package app.registration

import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException
import app.settings.Settings

object RegistrationDataInterceptor {

    private val PASSWORD_SPECIAL_CHARS = "~!@#\$%^&*_-+=`|\\(){}[]:;\"\\'<>,.?/"
    fun intercept(email: String, password: String) {
        interceptByEmail(email)
        validatePassword(password)
    }

    fun interceptByEmail(email: String) {
        if (!androidx.core.util.PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
           throw ApiAuthException.wrongEmailFormatException()
        }
    }

    /**
     * A strong password needs at least one lowercase letter, one uppercase letter, one digit and
     * one character from PASSWORD_SPECIAL_CHARS. For example, "Abcdef1!" passes, and "Abcdefg1"
     * fails because it has no special character.
     */
    fun isStrongPassword(password: String): Boolean {
        var hasLowerCase = false
        var hasUpperCase = false
        var hasNumber = false
        var hasSpecialChar = false
        password.forEach {
            if (it.isLowerCase()) hasLowerCase = true
            if (it.isUpperCase()) hasUpperCase = true
            if (it.isDigit()) hasNumber = true
        }
        password.forEach {
            if (it.isStrongChar()) hasSpecialChar = true
        }

        return hasLowerCase && hasUpperCase && hasNumber && hasSpecialChar
    }

    private fun Char.isStrongChar(): Boolean {
        return PASSWORD_SPECIAL_CHARS.contains(this)
    }

    private fun validatePassword(password: String) {
        if (password.isBlank()) {
            throw ApiAuthException.apiAuth40021Exception()
        }

        // length and strength are only enforced when strict password validation is enabled
        if (Settings.instance.isValidateUserPassword2) {

            if (password.length < 8) {
                throw ApiAuthException.apiAuth40022Exception()
            }

            if (!isStrongPassword(password)) {
                throw ApiAuthException.apiAuth40023Exception()
            }
        }
    }
}
