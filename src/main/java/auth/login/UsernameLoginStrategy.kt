/*
 * Login strategy for username sign-in: it accepts any non-blank username, applies the base
 * password rule, sets the username hint, and builds username credentials.
 */
package auth.login

import app.request2.AuthRequest
import app.res.StringResources
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class UsernameLoginStrategy(
    /**
     * Registered and non-registered users required password
     */
    passwordRequired: Boolean
) : LoginStrategy(passwordRequired) {
    override fun validate(login: String?, password: String?): ValidInput {
        // Only null, empty or whitespace-only usernames fail, with the login-format error raised
        // before any password check; the value is kept untrimmed.
        val validLogin = if (login == null || login.isBlank()) null else login
        if (validLogin == null) {
            throw ApiAuthException.wrongLoginFormatException()
        }
        val validatedPassword = checkPassword(password)
        return ValidInput(validLogin, validatedPassword)
    }

    /**
     * Only the hint changes; the field's input type is left as the layout sets it.
     */
    override fun setupFields(tie: TextInputEditText, til: TextInputLayout) {
        til.setHint(til.context.getString(StringResources.user_name_strategy_hint))
    }

    override fun toCredentials(validInput: ValidInput): AuthRequest {
        return AuthRequest.Factory.usernameCredentials(validInput.login, validInput.password)
    }
}
