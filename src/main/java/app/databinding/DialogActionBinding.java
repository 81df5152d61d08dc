/*
 * Binds a login dialog's action area: a divider, policy, cancel and footer texts, a login button
 * and an agreements view, with a LoginFragment as its model. The concrete subclass supplies the
 * views in constructor order and implements setViewModel. getViewModel only reads the protected
 * field, which stays null until that subclass assigns it. Several parameters share the TextView or
 * View type, so arguments of the same type passed in swapped order still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import login.LoginFragment;

public abstract class DialogActionBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView policyText;
    @NonNull
    public final MaterialButton loginBtn;
    @NonNull
    public final View agreements;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView footerText;
    /**
     * Written only by a subclass's setViewModel, which may store null.
     */
    protected LoginFragment viewModel;

    protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerView
            , TextView policyText
            , MaterialButton loginBtn
            , View agreements
            , TextView cancelText
            , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.policyText = policyText;
        this.loginBtn = loginBtn;
        this.agreements = agreements;
        this.cancelText = cancelText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable LoginFragment ViewModel);

    public LoginFragment getViewModel() {
        return viewModel;
    }
}
