/*
 * Runs a phone sign-in screen where the user enters a number, receives a code by SMS or call, and
 * types the code in. Data binding sends the typed phone and code text into the fragment, which
 * forwards them to a PhoneAuthPresenter built in onCreate. The presenter is given the fragment
 * itself, which offers focusMode, showTimeLeft, showAuthError and notifyVerified to update the
 * screen. A settings flag picks which code service backs the interactor. The presenter must exist
 * before onViewCreated, which wires the done actions and then calls presenter.observeAll once
 * pending bindings have run.
 */
package app.phoneauth

import alert.AlertManager
import alert.AlertType
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.auth2.AuthTextBinder
import app.component.AuthErrors
import app.component.auth.ng.R
import app.databinding.ComponentAuthPhoneSmsBinding
import autherror.PhoneIsEmptyError
import autherror.VerificationCodeIsEmptyError
import json.ErrorUtils
import app.json.ThemeColors
import app.meeting.TimeLeftFormatter
import app.policy.PolicyTextBuilder
import app.settings.SettingsManager
import app.ui.base2.BaseFragment
import app.ui.extensions.setOnDoneAction
import auth.agreement.AgreementAdapter
import biz.i20.campuzcore.network.NetworkException
import biz.i20.campuzcore.ng.engine.component.auth.ng.phone.PhoneAuthStorageSharedPreferencesImpl
import biz.i20.campuzcore.ng.engine.component.auth.ng.phone.SmsRuPhoneAuthStorageSharedPreferencesImpl
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import phoneauth.PhoneAuthInteractor
import app.state.ComposeState
import app.text.ItemModel
import timber.log.Timber
import kotlin.math.roundToLong

class PhoneSmsAuthFragment : BaseFragment() {

    private val pendingFlag = ComposeState()

    /**
     * Set only by the country picker's validity listener; while it is false, submitPhone shows a
     * format error and sends nothing.
     */
    private val phoneValidity = ComposeState()
    /**
     * True while the typed code has any non-blank character; onCodeChanged updates it.
     */
    val codeValidity = ComposeState()

    /**
     * The visible step starts at INPUT_PHONE and changes only through focusMode.
     */
    val stepMode = ObservableField(PhoneAuthStep.INPUT_PHONE)

    val maskedPhone = ItemModel()
    val timeLeft = ItemModel()
    /**
     * Holds the countdown as whole seconds next to the formatted timeLeft text; showTimeLeft sets
     * both together.
     */
    val timeLeftSeconds = ObservableInt()

    val isFlashCall: Boolean
        get() = flashCallFlag

    /**
     * Starts as a no-op until setOnVerifiedListener replaces it; notifyVerified calls it.
     */
    var onVerified: (() -> Unit) = {}

    private lateinit var binding: ComponentAuthPhoneSmsBinding
    private lateinit var agreementsModule: AgreementAdapter
    /**
     * Read from arguments on first access; it is false when there are no arguments or the key is
     * absent.
     */
    private val flashCallFlag: Boolean by lazy { arguments?.getBoolean("PARAM_FLASH_CALL") ?: false }

    lateinit var presenter: PhoneAuthPresenter

    /**
     * Lazy so that getString runs only after the fragment has a context; the pattern comes from a
     * string resource.
     */
    val timeFormatter: org.threeten.bp.format.DateTimeFormatter by lazy { org.threeten.bp.format.DateTimeFormatter.ofPattern(getString(R.string.component_auth_ng_gazprom_time_format)) }

    companion object {
        fun newInstance(bundle: Bundle) = PhoneSmsAuthFragment().apply { arguments = bundle }
    }

    fun openMailForPhone(phone: String) {
        val email = arguments?.getString("email")
        PolicyTextBuilder.emailSupport(requireActivity(), email, phone)
    }

    fun showMaskedPhone(phone: String) {
        maskedPhone.set(phone)
    }

    fun focusMode(mode: PhoneAuthStep) {
        // Posted to the code field so the step switch, clearing and focus run after pending view
        // work; only the SMS code field is cleared, and any other step gets no focus change.
        binding.smsInput.code.post {
            stepMode.set(mode)
            binding.smsInput.code.setText("")
            when (mode) {
                PhoneAuthStep.ENTER_CODE ->
                    binding.smsInput.code.requestFocus()
                PhoneAuthStep.INPUT_PHONE ->
                    binding.phoneInput.phone.requestFocus()
                PhoneAuthStep.ENTER_CALL_CODE ->
                    binding.callInput.code.requestFocus()
                else -> {}
            }
        }
    }

    fun setOnVerifiedListener(listener: () -> Unit) {
        onVerified = listener
    }

    fun showTimeLeft(seconds: Long) {
        // The seconds are read as a time of day, so 125 becomes 00:02:05 before formatting;
        // ofSecondOfDay throws for values outside 0..86399.
        timeLeft.set(timeFormatter.format(org.threeten.bp.LocalTime.ofSecondOfDay(seconds)))
        timeLeftSeconds.set(seconds.toInt())
    }

    fun showAuthError(error: Throwable) {
        // Maps each error type to a user message, and every branch ends in one error alert;
        // unknown Firebase credential codes show the raw error code.
        val message = when (error) {
            is FirebaseAuthInvalidCredentialsException -> {
                if (error.errorCode == "ERROR_INVALID_PHONE_NUMBER")
                    getString(R.string.component_auth_ng_gazprom_error_wrong_phone_format)
                else if (error.errorCode == "ERROR_INVALID_VERIFICATION_CODE")
                    getString(R.string.component_auth_ng_gazprom_error_invalid_code)
                else
                    error.errorCode
            }
            is FirebaseTooManyRequestsException ->
                getString(R.string.component_auth_ng_gazprom_error_too_many_requests)

            is FirebaseNetworkException ->
                getString(R.string.component_auth_ng_gazprom_error_network)

            is NetworkException -> {
                // Branches on the server's error code: 40020 goes to AuthErrors, 404 means a wrong
                // code, and 40301 means a rate limit with a wait time.
                when (error.response?.error?.code) {
                    40020 ->
                        AuthErrors.handleExistingUsersErrorDisplay()
                    404 ->
                        getString(R.string.component_auth_ng_gazprom_error_wrong_code)
                    40301 -> {
                        val now = org.threeten.bp.ZonedDateTime.now()
                        // The expire extra is in seconds and is rounded, so 89.6 gives a wait of
                        // 90 seconds from now; if it is missing, the wait is 0.
                        val duration = error.response?.error?.extra?.get("expire")?.asDouble?.roundToLong() ?: 0L
                        val expireDate = now.plusSeconds(duration)
                        getString(R.string.component_auth_ng_gazprom_error_too_much_requests, TimeLeftFormatter.getTimeLeft(requireContext(), now, expireDate))
                    }
                    else ->
                        ErrorUtils.displayDefault(error)
                }
            }

            is PhoneIsEmptyError ->
                getString(R.string.component_auth_ng_gazprom_error_enter_phone)
            is VerificationCodeIsEmptyError ->
                getString(R.string.component_auth_ng_gazprom_error_enter_code)
            else -> {
                // Unrecognised errors are logged before the generic message is shown.
                Timber.e(error)
                getString(R.string.unknown_error)
            }
        }
        showError(message)
    }

    fun createPresenter(): PhoneAuthPresenter {
        val authService = FirebasePhoneAuthService(
                requireActivity(),
                FirebaseAuth.getInstance()
        )

        // With the flag on, codes go through Firebase; otherwise PhoneCodeRepository handles them
        // using SMS storage in shared preferences.
        val realAuthService = if (SettingsManager.instance.useFirebaseForSms)
            authService
        else
            PhoneCodeRepository(SmsRuPhoneAuthStorageSharedPreferencesImpl)

        // The interactor also gets shared-preference storage and the network-time source.
        return PhoneAuthPresenter(
                this,
                PhoneAuthInteractor(
                        realAuthService,
                        PhoneAuthStorageSharedPreferencesImpl, ServerTimeProvider()
                )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because the view callbacks and data binding handlers call the presenter as
        // soon as the view exists.
        presenter = createPresenter()
        agreementsModule = AgreementAdapter()
    }

    fun onCodeChanged(text: CharSequence) {
        val s = text.toString()
        this.codeValidity.set(text.isNotBlank())
        presenter.setVerificationCode(s)
    }

    fun onPhoneTyped(text: CharSequence) {
        // Builds the number from the picker's "+code" plus only the digits of the input, so "+7"
        // and "(912) 345" give "+7912345".
        val phone = binding.phoneInput.countryCodePicker.selectedCountryCodeWithPlus + io.michaelrocks.libphonenumber.android.PhoneNumberUtil.normalizeDigitsOnly(text.toString())
        presenter.setMaskedPhone(phone)
    }

    fun submitPhone() {
        // The format check comes first; after it passes, resendSms runs only if the agreements
        // validate, and a failed agreement check shows no error here.
        if (!phoneValidity.get())
            showError(getString(R.string.component_auth_ng_gazprom_error_wrong_phone_format))
        else {
            if (agreementsModule.validate())
                presenter.resendSms()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.component_auth_phone_sms, container, false)
        binding.fragment = this
        // Applies the theme colours to the send and resend buttons on all three step layouts.
        ThemeColors.applyTheme(binding.phoneInput.sendPassword, binding.smsInput.btnLogin, binding.smsInput.btnSendAgain, binding.callInput.btnLogin, binding.callInput.btnSendAgain)
        // Relies on onCreate having already created agreementsModule.
        agreementsModule.bind(binding.phoneInput.agreements)
        return binding.root
    }

    fun notifyVerified() {
        onVerified()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneInput.phone.setOnDoneAction { submitPhone() }
        // Pressing done in either the SMS code field or the call code field submits through the
        // presenter.
        binding.smsInput.code.setOnDoneAction(presenter::submitCode)
        binding.callInput.code.setOnDoneAction(presenter::submitCode)
        binding.phoneInput.countryCodePicker.setPhoneNumberValidityChangeListener {
            phoneValidity.set(it)
        }

        binding.adminEmail.movementMethod = LinkMovementMethod.getInstance()
        // The email argument goes into the feedback text, and a click on its link reaches
        // presenter.showMaskedPhone.
        binding.adminEmail.text = PolicyTextBuilder.buildFeedbackText(requireActivity(), arguments?.getString("email"), this::onAdminEmailClick)

        // Flushes the bindings so the views hold the fragment's state before the text binder and
        // the presenter's observers attach.
        binding.executePendingBindings()
        AuthTextBinder.create(this).bindViews(binding.root)
        presenter.observeAll()
    }

    private fun onAdminEmailClick() {
        presenter.showMaskedPhone()
    }

    /**
     * Returns the result of the presenter's back handling.
     */
    override fun isProgressVisible() = presenter.handleBack()

    private fun showError(message: String) {
        AlertManager.show(AlertType.ERROR, message)
    }
}
