/*
 * Login strategy for sign-in by code: it accepts any non-blank code, applies the base class's
 * password rule, sets the field hint, and builds code credentials from the validated pair.
 */
package auth.login

import app.request2.AuthRequest
import app.res.StringResources
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class CodeLoginStrategy(
    /**
     * Registered and non-registered users required password
     */
    passwordRequired: Boolean
) : LoginStrategy(passwordRequired) {
    override fun validate(login: String?, password: String?): ValidInput {
        // Null, empty and whitespace-only codes are rejected with the code-format error, before
        // the password is checked; a non-blank code is kept as typed, without trimming, so " 12 "
        // passes unchanged.
        val validCode = if (login == null || login.isBlank()) null else login
        if (validCode == null) {
            throw ApiAuthException.wrongCodeFormatException()
        }
        val validatedPassword = checkPassword(password)
        return ValidInput(validCode, validatedPassword)
    }

    override fun setupFields(tie: TextInputEditText, til: TextInputLayout) {
        til.setHint(til.context.getString(StringResources.code_password_strategy_hint))
    }

    override fun toCredentials(validInput: ValidInput): AuthRequest {
        return AuthRequest.Factory.codeCredentials(validInput.login, validInput.password)
    }
}
