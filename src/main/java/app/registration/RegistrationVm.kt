/*
 * Backs the registration form. The data-bound layout pushes field text in through the setters, and
 * the submit button or the Done key starts submit. submit validates locally and shows field
 * errors. It then locks the form, shows progress and sends the register request, handling results
 * on the main thread. onRegisterError routes failures to field errors, messages or a dialog, and a
 * finished registration dismisses the dialog and calls resultListener. When withoutPassword is
 * set, the password fields are hidden and password checks are skipped.
 */
package app.registration

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.text.InputType
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.R
import app.databinding.ComponentZalveroAuthRegistrationDialogBinding
import app.dialog.Dialogs
import app.disposable.Trackable
import app.disposable.addToWithTag
import json.ErrorUtils
import app.keyboard.KeyboardUtils
import app.network2.ZalveroApiManager
import app.paging.getRootContext
import app.paging.mapErrorsToNetworkException
import app.registration.RegistrationDialog.RegistrationResult
import app.request2.AuthRequest
import app.request2.SessionData
import app.settings.Settings
import app.ui.list.EventLogger
import app.ui.list.Loggable
import app.view.setTextOrGone
import app.view.setVisibleOrGone
import app.view.setVisibleOrInvisible
import alert.AlertManager
import alert.AlertManager.showText
import io.reactivex.Single
import biz.i20.campuzcore.network.NetworkException
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException
import com.google.android.material.textfield.TextInputLayout
import java.net.UnknownHostException

class RegistrationVm(
    val resultListener: (RegistrationResult) -> Unit,
    private val activity: Activity,
    private val binding: ComponentZalveroAuthRegistrationDialogBinding,
    val myDialog: AlertDialog,
    private val trackable: Trackable,
    val withoutPassword: Boolean
) : Trackable by trackable, Loggable by EventLogger(), RegistrationViewModel {
    /**
     * These hold the trimmed text of the three fields, as set by the binding's setters. The
     * results passed to resultListener use these values.
     */
    private var email = ""
    private var password = ""
    private var repeatPassword = ""

    fun submit() {
        if (validateForm()) {
            KeyboardUtils.hideKeyboardDelayed(activity)
            setProgressVisible(true)
            setUiEnabled(false)
            // doFinally re-enables the form after success, error or disposal. The subscription is
            // added to this Trackable with the tag REQUEST_AUTH.
            register(email, password)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(::onRequestFinished)
                .subscribe(::onRegisterSuccess, ::onRegisterError)
                .addToWithTag("REQUEST_AUTH", this)
        }
    }

    init {
        binding.description.setTextOrGone(descriptionText())
        // plain text password input
        binding.password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.repeatPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        binding.repeatPassword.setOnEditorActionListener(::onEditorAction)

        binding.passwordLayout.setVisibleOrGone(!withoutPassword)
        binding.repeatPasswordLayout.setVisibleOrGone(!withoutPassword)
    }

    fun register(emailAddress: String, password: String): Single<SessionData> {
        // The request uses the lowercased and trimmed address. The email stored in this view
        // model, and handed back in results, is only trimmed.
        val email = emailAddress.lowercase().trim()
        return AuthRequest.create(email, password)
            .let {
                Single.just(it)
                    .doOnSuccess {
                        interceptRegistration(email, password, it)
                    }
                    .flatMap {
                        registerRequest(it)
                    }

            }
    }

    private fun registerRequest(it: AuthRequest) = ZalveroApiManager.current()
        .register(it)
        .mapErrorsToNetworkException()

    private fun interceptRegistration(email: String, password: String, request: AuthRequest) {
        // Without a password only the email format is checked, so validatePassword's blank check
        // is not applied.
        if (withoutPassword) {
            RegistrationDataInterceptor.interceptByEmail(email)
        } else RegistrationDataInterceptor.intercept(email, password)
    }

    private val resources: Resources
        get() = binding.getRootContext().resources


    private fun setProgressVisible(visible: Boolean) {
        binding.bg.setVisibleOrInvisible(visible)
    }

    private fun showMessage(message: String) {
        showText(message)
    }

    private fun onRequestFinished() {
        setProgressVisible(false)
        setUiEnabled(true)
    }

    private fun setUiEnabled(enabled: Boolean) {
        // Each input is listed together with its TextInputLayout, along with both buttons, so
        // nothing can be typed or clicked while the request runs.
        arrayOf<View>(
            binding.email,
            binding.emailLayout,
            binding.password,
            binding.passwordLayout,
            binding.repeatPassword,
            binding.repeatPasswordLayout,
            binding.cancelBtn,
            binding.enterBtn
        )
            .forEach {
                it.isEnabled = enabled
                it.isClickable = enabled
            }
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                submit()
                true
            }
            else -> false
        }
    }

    private fun setFieldError(errorMessage: String?, inputLayout: TextInputLayout) {
        inputLayout.error = errorMessage
    }

    private fun onRegisterError(e: Throwable) {
        timber.log.Timber.e(e)
        val context = binding.getRootContext()

        // For an ApiAuthException, code 999001 puts its message under the email field and codes
        // 40021 to 40023 put it under the password field. Any other code is only logged.
        when (e) {
            is ApiAuthException -> {
                when (e.code) {
                    999001 -> {
                        setFieldError(e.message, binding.emailLayout)
                    }
                    40021,
                    40022,
                    40023 -> {
                        setFieldError(e.message, binding.passwordLayout)
                    }
                }
            }
            is NetworkException -> {
                val code = e.response?.error
                val cause = e.throwable

                // An ApiAuthException wrapped as the cause is handled by the ApiAuthException
                // branch through recursion.
                if (cause is ApiAuthException) {
                    onRegisterError(cause)
                    return
                }

                // Without a response error code, the message comes from the cause. An unknown host
                // gets the check-connection text, and any other or missing cause gets the
                // ErrorUtils default.
                if (code == null) {
                    val message = e.throwable?.let {
                        when (it) {
                            is UnknownHostException -> {
                                context.getString(R.string.check_connection_and_try_again)
                            }
                            else -> {
                                ErrorUtils.displayDefault(e)
                            }
                        }
                    } ?: ErrorUtils.displayDefault(e)
                    AlertManager.showText(message)
                } else {
                    // Codes that fromCode turns into an ApiAuthException are re-dispatched through
                    // the ApiAuthException branch. The remaining codes are handled here by number.
                    val authException = ApiAuthException.fromCode(code.code)

                    if (authException == null) {
                        when (code.code) {
                            35861 -> {
                                val msg = context.getString(R.string.component_zalvero_auth_email_already_registered)
                                setFieldError(msg, binding.emailLayout)
                            }
                            // This code leads to the same email-sent dialog as a successful
                            // registration that needs verification, and it ends with a Credentials
                            // result.
                            40111 -> {
                                showEmailSentDialog()
                            }
                            else -> {
                                val message = context.getString(R.string.server_error)
                                showMessage(message)
                            }
                        }
                    } else {
                        onRegisterError(authException)
                    }

                }
            }
            else -> {
                val message = context.getString(R.string.unknown_error)
                showMessage(message)
            }
        }
    }

    private fun getRepeatPasswordError(): String? {
        if (!withoutPassword) {
            if (password != repeatPassword) {
                return resources.getString(R.string.passwords_are_not_match)
            }
        }

        return null
    }

    /**
     * Mirrors validatePassword so the user sees the error before any request. The order is blank,
     * then shorter than 8, then not strong, and the last two apply only under strict validation.
     * Because the setter trims, "  Ab1!xyz " counts as 7 characters and fails the length check.
     */
    private fun getPasswordError(): String? {

        if (withoutPassword) {
            return null
        }

        if(password.isBlank()) {
            return resources.getString(R.string.enter_password)
        }

        if (Settings.instance.isValidateUserPassword2) {

            if (password.length < 8) {
                return resources.getString(R.string.api_auth_exception_40022)
            }

            if (!RegistrationDataInterceptor.isStrongPassword(password)) {
                return resources.getString(R.string.api_auth_exception_40023)
            }
        }

        return null
    }

    private fun getEmailError(): String? {
        if (email.isBlank()) {
            return resources.getString(R.string.enter_email)
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return resources.getString(R.string.email_is_invalid)
        }

        return null
    }

    /**
     * Without a password there are no rules to describe, so null is returned. Under strict
     * validation the hard description is appended to the light one after a space.
     */
    private fun descriptionText(): String? {
        val settings = Settings.instance
        val descriptionLight = resources.getString(R.string.registration_dialog_title_description_light)
        val descriptionHard = resources.getString(R.string.registration_dialog_title_description_hard)
        return when {
            withoutPassword -> {
                null
            }
            settings.isValidateUserPassword2 -> {
                "$descriptionLight $descriptionHard"
            }
            else -> {
                descriptionLight
            }
        }
    }

    private fun validateForm(): Boolean {
        val emailError = getEmailError()
        val passwordError = getPasswordError()

        // The repeat field is checked only once the password itself is valid, so at most one
        // password message shows. For example, with strict validation on, "abc" and a different
        // repeat give only the length error.
        val repeatPasswordError = if (
            passwordError != null
        ) {
            null
        } else {
            getRepeatPasswordError()
        }

        // All three fields are set on every call, so a null clears an error left from an earlier
        // attempt.
        setFieldError(emailError, binding.emailLayout)
        setFieldError(passwordError, binding.passwordLayout)
        setFieldError(repeatPasswordError, binding.repeatPasswordLayout)
        return listOfNotNull(emailError, passwordError, repeatPasswordError).isEmpty()
    }


    /**
     * The dialog is not cancelable, so the user must press OK to continue.
     */
    private fun showEmailSentDialog() {
        Dialogs.message(activity, R.string.component_zalvero_auth_email_sent)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onEmailSentOk(dialog, which)
            }
            .setCancelable(false)
            .show()
    }

    private fun onEmailSentOk(dialog: DialogInterface, which: Int) {
        myDialog.dismiss()
        // The registration dialog is dismissed, not canceled, so its cancel listener does not fire
        // and only this Credentials result is reported.
        resultListener(RegistrationResult.Credentials(email, password))
    }

    private fun onRegisterSuccess(result: SessionData) {
        setProgressVisible(false)
        setUiEnabled(true)

        // When the setting requires verification, the returned session is not passed on. The user
        // confirms the email-sent dialog and gets Credentials instead.
        if (Settings.instance.isVerificationIsRequiredForNewAccount) {
            showEmailSentDialog()
        } else {
            myDialog.dismiss()
            resultListener(RegistrationResult.Success(email, password, result))
        }
    }

    override fun cancelRegistration() {
        KeyboardUtils.hideKeyboardDelayed(activity)
        // Canceling fires the cancel listener set in RegistrationDialog, which ends the Single
        // with RegistrationCanceled.
        myDialog.cancel()
    }

    /**
     * The setters trim their input, so leading and trailing spaces never reach validation or the
     * request.
     */
    override fun setEmail(text: CharSequence) {
        email = text.toString().trim()
    }

    override fun setPassword(password: CharSequence) {
        this.password = password.toString().trim()
    }

    override fun setRepeatPassword(password: CharSequence) {
        repeatPassword = password.toString().trim()
    }

    override fun onSubmitClick() {
        submit()
    }
}
