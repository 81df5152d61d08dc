/*
 * Abstract data-binding base for a login form with two text inputs and their layouts, a nested
 * ClickableFlowBinding include, a MaterialButton and two TextViews. It is bound to a variable
 * named viewModel whose type is LoginFragment, which subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.login.LoginFragment;

public abstract class LoginFormBinding extends ViewDataBinding {

    protected LoginFragment viewModel;

    public final TextInputEditText emailInput;
    public final ClickableFlowBinding passwordFlow;
    public final MaterialButton loginBtn;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextView errorText;
    public final TextView linkText;

    /**
     * Several parameters come in same-typed pairs: emailInput and passwordInput, emailLayout and
     * passwordLayout, errorText and linkText. The subclass must pass each pair in this order,
     * because a swap compiles and would point the fields at the wrong views.
     */
    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextInputEditText emailInput, ClickableFlowBinding passwordFlow,
                               MaterialButton loginBtn, TextInputLayout emailLayout,
                               TextInputEditText passwordInput, TextInputLayout passwordLayout,
                               TextView errorText, TextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.passwordFlow = passwordFlow;
        this.loginBtn = loginBtn;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.errorText = errorText;
        this.linkText = linkText;
    }

    public abstract void setViewModel(LoginFragment viewModel);

    public LoginFragment getViewModel() {
        return viewModel;
    }
}
