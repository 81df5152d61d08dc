/*
 * Login strategy for email sign-in: validate checks the whole login against the Android
 * email-address pattern and then applies the shared password rule. setupFields switches the
 * keyboard to email input, and toCredentials builds email credentials. The two extra flags only
 * carry registration settings for callers to read.
 */
package auth.login

import android.text.InputType
import app.request2.AuthRequest
import app.res.StringResources
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.util.PatternsCompat

class EmailLoginStrategy(
    /**
     * Registered and non-registered users required password
     */
    passwordLoginRequired: Boolean,
    /**
     * Whether new users may register by email
     */
    val registrationEnabled: Boolean,
    /**
     * Whether registration by email requires a password
     */
    val isPasswordRegistrationRequired: Boolean
) : LoginStrategy(passwordLoginRequired) {
    /**
     * @throws ApiAuthException when check failed
     */
    override fun validate(login: String?, password: String?): ValidInput {
        val pattern =
            PatternsCompat.EMAIL_ADDRESS

        // matches() requires the entire string to fit the pattern, so a blank login, or a valid
        // address followed by extra text, is rejected with the email-format error before the
        // password is looked at.
        val validLogin = if (login == null) null else if (pattern.matcher(login).matches())
            login else null

        if (validLogin == null) {
            throw ApiAuthException.wrongEmailFormatException()
        }

        val validatedPassword = checkPassword(password)
        return ValidInput(validLogin, validatedPassword)
    }

    override fun setupFields(tie: TextInputEditText, til: TextInputLayout) {
        til.setHint(til.context.getString(StringResources.email_password_strategy_hint))
        tie.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    override fun toCredentials(validInput: ValidInput): AuthRequest {
        return AuthRequest.Factory.emailCredentials(validInput.login, validInput.password)
    }
}
