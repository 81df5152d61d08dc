/*
 * Binding for a form layout with an AuthEmailFragment variable. It holds two TextInputEditTexts,
 * two TextInputLayouts, a MaterialButton, an included ClickableFlowBinding, a NestedScrollView,
 * three TextViews and an agreements View. The constructor passes the root and field count to
 * ViewDataBinding and stores each reference in parameter order. Subclasses implement setViewModel,
 * and getViewModel returns the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth3.AuthEmailFragment;

public abstract class FormInputBinding2 extends ViewDataBinding {

    public final View agreements;
    public final TextView titleView;
    public final TextInputEditText loginBtn;
    public final TextInputLayout passwordLayout;
    public final ClickableFlowBinding layoutRegister;
    public final MaterialButton password;
    public final TextInputEditText email;
    public final TextInputLayout inputEmailLayout;
    public final NestedScrollView scrollContainer;
    public final TextView questionsView;
    public final TextView footerView;
    protected AuthEmailFragment viewModel;

    /**
     * Types do not follow names here: loginBtn receives a TextInputEditText and password a
     * MaterialButton. loginBtn and email share a type, as do passwordLayout and inputEmailLayout,
     * so only position tells them apart.
     */
    protected FormInputBinding2(Object bindingComponent, View root, int localFieldCount,
                                View agreements, TextView titleView, TextInputEditText loginBtn, TextInputLayout passwordLayout,
                                ClickableFlowBinding layoutRegister, MaterialButton password, TextInputEditText email,
                                TextInputLayout inputEmailLayout, NestedScrollView scrollContainer, TextView questionsView,
                                TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.agreements = agreements;
        this.titleView = titleView;
        this.loginBtn = loginBtn;
        this.passwordLayout = passwordLayout;
        this.layoutRegister = layoutRegister;
        this.password = password;
        this.email = email;
        this.inputEmailLayout = inputEmailLayout;
        this.scrollContainer = scrollContainer;
        this.questionsView = questionsView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(AuthEmailFragment viewModel);

    public AuthEmailFragment getViewModel() {
        return viewModel;
    }
}
