/*
 * Base for the login-by-type strategies. fromArguments picks a subclass from the screen's "type"
 * argument and the settings, and setupFields adapts the input field. validate turns raw text into
 * a ValidInput or throws ApiAuthException, and toCredentials maps that ValidInput to an
 * AuthRequest. Each subclass checks the login itself, and all of them share checkPassword.
 */
package auth.login

import android.os.Bundle
import app.request2.AuthRequest
import app.settings.SettingsManager
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Email/pwd for example
 */
abstract class LoginStrategy(
    /**
     * Registered and non-registered users required password
     */
    private val passwordLoginRequired: Boolean
) {
    /**
     * Check password and login
     *
     * @throws ApiAuthException when check failed
     */
    abstract fun validate(login: String?, password: String?): ValidInput

    open fun checkPassword(password: String?): String? {
        // A null or blank password fails only when passwords are required; otherwise it passes
        // through as given, null included, and it is not trimmed.
        if (passwordLoginRequired && (password == null || password.isBlank())) {
            throw ApiAuthException.passwordRequired()
        }
        return password
    }

    /**
     * Uses TextInputEditText from input layout to customize UI
     *
     * @param tie Layout input view
     * @param til Layout container
     */
    abstract fun setupFields(tie: TextInputEditText, til: TextInputLayout)

    fun isPasswordLoginRequired() = passwordLoginRequired

    abstract fun toCredentials(validInput: ValidInput): AuthRequest

    companion object {
        fun fromArguments(arguments: Bundle): LoginStrategy {
            val settings = SettingsManager.getInstance()
            val type = arguments.getString("type")

            // Any type other than "code" or "username", a missing one included, falls back to
            // email. Each "allow without password" setting is negated, so true there means no
            // password is required.
            return if (type == "code") {
                CodeLoginStrategy(!settings.isAllowCodeLoginWithoutPassword)
            } else if (type == "username") {
                UsernameLoginStrategy(!settings.isAllowUsernameLoginWithoutPassword)
            } else {
                EmailLoginStrategy(
                    !settings.isAllowEmailLoginWithoutPassword,
                    !settings.isAuthorizationAvailableOnlyToExistingUsers,
                    !settings.isAllowEmailRegisterWithoutPassword
                )
            }
        }
    }
}
