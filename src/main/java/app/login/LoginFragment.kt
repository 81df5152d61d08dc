/*
 * Displays the login form by inflating a data-bound layout with itself as the binding's viewModel,
 * styling the login button with the theme colors and binding auth texts once the view exists.
 * Input handling and the request live in LoginViewState, which is created with this fragment and
 * calls goBack after a successful login. The host decides what going back means through
 * setBackAction.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.auth2.AuthTextBinder
import app.databinding.LoginFormBinding
import app.json.ThemeColors
import app.res.LayoutIds
import app.ui.base2.BaseFragment

class LoginFragment : BaseFragment() {

    private lateinit var binding: LoginFormBinding
    private val viewState = LoginViewState(this)
    /**
     * Defaults to a no-op, so goBack does nothing until setBackAction is called.
     */
    private var backAction: () -> Unit = {}

    companion object {
        /**
         * The bundle is stored as the fragment's arguments, so Android can restore it with the
         * fragment.
         */
        fun newInstance(arguments: Bundle): LoginFragment {
            val fragment = LoginFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.component_auth_ng_spbilf, container, false)
        // Lets the layout's binding expressions reach this fragment.
        binding.viewModel = this
        ThemeColors.applyTheme(binding.loginBtn)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //bind ui
        AuthTextBinder.create(this).bindViews(binding.root)
    }

    open fun goBack() {
        backAction.invoke()
    }

    fun getViewState(): LoginViewState {
        return viewState
    }

    fun setBackAction(action: () -> Unit) {
        this.backAction = action
    }

    fun onHidden() {
    }
}
