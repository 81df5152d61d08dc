/*
 * Drives the email sign-in screen: it inflates the form, binds itself as the layout's viewModel
 * and shows or hides the registration block and the email input according to the LoginStrategy
 * built from its arguments. The presenter is created in onCreate, so it already exists when
 * onViewCreated asks it to render its credentials model through showState. A login click must pass
 * the agreement check before reaching the presenter, which calls onCloseRequested on success and
 * so fires the dismiss listener. Registration opens a dialog whose subscription is tracked through
 * Trackable and cleared in onDestroyView.
 */
package app.auth3

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.auth2.AuthTextBinder
import app.databinding.FormInputBinding2
import app.json.ThemeColors
import app.policy.PolicyTextBuilder
import app.registration.RegistrationDialog
import app.registration.RegistrationDialog.RegistrationResult
import app.settings.SettingsManager
import app.ui.base2.BaseFragment
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.view.ViewVisibility
import auth.agreement.AgreementAdapter
import auth.login.EmailLoginStrategy
import auth.login.LoginStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class AuthEmailFragment : BaseFragment(), AuthEmailView, Trackable by DefaultTrackable() {

    lateinit var presenter: AuthEmailPresenter
    private lateinit var binding: FormInputBinding2
    private val agreementsHelper = AgreementAdapter()

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them; missing
     * arguments fall back to an empty Bundle.
     */
    val strategy: LoginStrategy by lazy {
        LoginStrategy.Companion.fromArguments(this.arguments ?: Bundle())
    }

    /**
     * Defaults to a no-op, so a successful login with no listener set closes nothing here.
     */
    private var onDismissListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AuthEmailPresenter(this, AuthInteractor(strategy))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so showState and onRegisterSuccess throw if they are called before
        // this assignment runs.
        this.binding = DataBindingUtil.inflate(
            inflater, R.layout.component_auth_email, container, false
        )
        binding.viewModel = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the registration subscription so its result is not delivered to a view that no
        // longer exists.
        clearSubscriptions()
    }

    override fun onCloseRequested() {
        onDismissListener.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.questionsView.movementMethod = LinkMovementMethod.getInstance()
        binding.questionsView.text =
            PolicyTextBuilder.buildQuestionsText(requireActivity(), arguments?.getString("email"))
        ThemeColors.applyTheme(binding.password)

        val registrationLayout = binding.layoutRegister.root

        // Copied into a local so the type checks below can smart-cast, which a lazy property does
        // not allow.
        val strategy = strategy
        val registrationEnabled = strategy is EmailLoginStrategy && strategy.registrationEnabled
        ViewVisibility.setVisible(registrationLayout, registrationEnabled)

        val isPasswordRequired = strategy.isPasswordLoginRequired()
        ViewVisibility.setVisible(binding.inputEmailLayout, isPasswordRequired)
        strategy.setupFields(binding.loginBtn, binding.passwordLayout)

        // Shows an empty model first; presenter.render then replaces it with the presenter's own
        // model.
        showState(AuthLoginPasswordVm.Companion.createEmpty())
        val textBinder = AuthTextBinder.create(this)
        textBinder.bindViews(binding.root)
        presenter.render()
        this.agreementsHelper.bind(binding.agreements)
    }

    override fun showState(vm: AuthLoginPasswordVm) {
        binding.loginBtn.setText(vm.login)
        binding.email.setText(vm.password)
    }

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    fun onLoginClick() {
        if (this.agreementsHelper.validate()) {
            presenter.login()
        }
    }

    fun register() {
        val strategy = strategy
        // True only for an EmailLoginStrategy that does not require a password at registration;
        // any other strategy registers with a password.
        val withoutPassword = strategy is EmailLoginStrategy && !strategy.isPasswordRegistrationRequired
        val disposable = RegistrationDialog.createRegistration(requireActivity(), this, withoutPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onRegisterSuccess) { Timber.e(it) }
        this.addToComposite(disposable)
    }

    private fun onRegisterSuccess(registerResult: RegistrationResult) {
        binding.loginBtn.setText(registerResult.email)
        binding.email.setText(registerResult.password)
        // The fields are always filled, but automatic login happens only when new accounts need no
        // verification and the result is a Success.
        if (!SettingsManager.instance.isVerificationIsRequiredForNewAccount && registerResult is RegistrationResult.Success) {
            presenter.onRegistered(registerResult)
        }
    }

    companion object {
        fun newInstance(bundle: Bundle): AuthEmailFragment {
            val fragment = AuthEmailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
