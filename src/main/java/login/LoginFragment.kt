/*
 * Login screen that inflates its layout and shows a policy text with clickable links, built from
 * the optional "email" argument. It also binds the auth texts, applies theme colours to the login
 * button and binds the agreements list. showBottomSheetIfNeeded opens the UniversityAuthFragment
 * sheet only after the agreements adapter validates, passing the listener that setListener stored.
 * newInstance attaches the arguments bundle.
 */
package login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.auth.university2035.UniversityAuthFragment
import app.auth2.AuthTextBinder
import app.databinding.DialogActionBinding
import app.json.ThemeColors
import app.policy.PolicyTextBuilder
import app.ui.base2.BaseFragment
import auth.agreement.AgreementAdapter

class LoginFragment : BaseFragment() {

    private val agreementsHelper = AgreementAdapter()
    private lateinit var binding: DialogActionBinding
    /**
     * Defaults to a no-op. The sheet receives the value held when it is shown, so setListener has
     * to run before then.
     */
    private var listener: () -> Unit = {}

    private fun showBottomSheet() {
        UniversityAuthFragment.newInstance(listener)
                .show(childFragmentManager, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lateinit binding is assigned here, and onViewCreated depends on it being initialised
        // first.
        binding = DataBindingUtil.inflate(inflater, R.layout.component_auth_ng_ostrov, container, false)
        binding.viewModel = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.policyText.movementMethod = LinkMovementMethod.getInstance()
        binding.policyText.text = PolicyTextBuilder.buildQuestionsText(requireActivity(), arguments?.getString("email"))
        binding.executePendingBindings()

        val autoBinder = AuthTextBinder.create(this)
        autoBinder.bindViews(binding.root)

        val main = binding.loginBtn
        ThemeColors.applyTheme(main)

        agreementsHelper.bind(binding.agreements)
    }

    fun showBottomSheetIfNeeded() {
        if (agreementsHelper.validate()) {
            showBottomSheet()
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    companion object {
        fun newInstance(bundle: Bundle): LoginFragment {
            return LoginFragment().also { fragment ->
                fragment.arguments = bundle
            }
        }
    }
}
