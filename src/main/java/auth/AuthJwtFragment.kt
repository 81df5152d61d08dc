/*
 * Screen that asks the user to accept agreements and then authenticate. The layout is bound with
 * this fragment as its view model, so its continue action reaches submitAuth, and AuthPresenter
 * runs the request only after the agreement adapter validates. On success the fragment flags a
 * pending event navigation and opens the next screen through ActivityNavigator.
 */
package auth

import auth.agreement.AgreementAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.ui.base2.BaseFragment
import app.databinding.ScrollButtonBinding
import app.entityaction.EntityActionHelper
import app.json.ThemeColors
import app.session.ActivityNavigator

class AuthJwtFragment : BaseFragment(), AuthView {

    companion object Factory {
        fun newInstance(bundle: Bundle) = AuthJwtFragment().apply { arguments = bundle }
    }

    private lateinit var binding: ScrollButtonBinding
    private lateinit var presenter: AuthPresenter

    private val consentGuard = AgreementAdapter()
    private var onDismiss: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, so submitAuth can rely on it once the layout is shown.
        presenter = AuthPresenter(this, AuthInteractor())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // binding is assigned here and read in onViewCreated, which runs afterwards, so theming
        // and the agreement list are applied to an already inflated view.
        binding = DataBindingUtil.inflate(inflater, R.layout.component_auth_jwt, container, false)
        binding.viewModel = this

        return binding.root
    }

    override fun onAuthSuccess() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.also {
            EntityActionHelper.setNeedGoToEvent(true)
            ActivityNavigator.showScreen(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        ThemeColors.applyTheme(binding.continueBtn)

        consentGuard.bind(binding.agreements)
    }

    fun submitAuth() {
        if (consentGuard.validate()) presenter.requestAuth()
    }
}
