/*
 * Shows the magic-link sign-in screen: it inflates its layout through data binding, fills a
 * questions text with tappable links and binds an agreements block. The presenter and agreements
 * adapter are built in onCreate, so they already exist when onCreateView hands this fragment to
 * the binding. onViewCreated then relies on the binding assigned there. On submit, the agreements
 * adapter validates first, and only if it passes does the presenter request the link.
 */
package app.auth

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.auth2.AuthTextBinder
import app.databinding.ActScreen as RegistrationFormBinding2
import app.json.ThemeColors
import app.policy.PolicyTextBuilder
import app.res.LayoutIds
import app.ui.base2.BaseFragment
import auth.agreement.AgreementAdapter

class MagicLinkFragment : BaseFragment() {
    private lateinit var binding: RegistrationFormBinding2
    lateinit var presenter: MagicLinkPresenter
    private lateinit var agreementsModule: AgreementAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        presenter = MagicLinkPresenter(this, AuthInteractor())
        agreementsModule = AgreementAdapter()


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                LayoutIds.component_auth_magic_link,
                container,
                false
            )
        // The layout's presenter variable receives the fragment itself, not the
        // MagicLinkPresenter.
        binding.setPresenter(this)
        ThemeColors.applyTheme(binding.loginBtn)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.questionsText.movementMethod = LinkMovementMethod.getInstance()
        // The email argument may be absent, in which case null is passed to the text builder.
        binding.questionsText.text =
            PolicyTextBuilder.buildQuestionsText(requireActivity(), arguments?.getString("email"))
        // Forces pending binding updates to run now, so the views are in their bound state before
        // the text binder and agreements adapter walk them.
        binding.executePendingBindings()

        AuthTextBinder.create(this).bindViews(binding.root)

        agreementsModule.bind(binding.agreements)
    }


    fun submit() {
        if (agreementsModule.validate()) {
            presenter.requestMagicLink()
        }
    }


    /**
     * Defaults to a no-op, so callers may leave it unset.
     */
    var onSent: () -> Unit = {}

    companion object {
        /**
         * The given bundle becomes the arguments, whose "email" string onViewCreated reads.
         */
        fun newInstance(args: Bundle): MagicLinkFragment {
            val fragment = MagicLinkFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
