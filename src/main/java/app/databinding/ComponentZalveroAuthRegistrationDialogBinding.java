/*
 * Binding for a dialog layout with a RegistrationViewModel variable. It holds email, password and
 * repeatPassword TextInputEditTexts, each with a TextInputLayout, plus enterBtn and description
 * MaterialButtons, a progress bar, a bg TextView and two LinearLayouts. The constructor passes the
 * root and observed field count to ViewDataBinding, then stores each of the twelve views in
 * parameter order. Subclasses supply setViewModel, and getViewModel returns the protected field,
 * which is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.registration.RegistrationViewModel;

public abstract class ComponentZalveroAuthRegistrationDialogBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final LinearLayout buttonContainer;
    public final MaterialButton description;
    public final TextView bg;
    public final TextInputEditText email;
    public final TextInputLayout emailLayout;
    public final MaterialButton enterBtn;
    public final TextInputEditText password;
    public final TextInputLayout passwordLayout;
    public final LinearLayout cancelBtn;
    public final TextInputEditText repeatPassword;
    public final TextInputLayout repeatPasswordLayout;
    protected RegistrationViewModel viewModel;

    /**
     * Several arguments share a type: three TextInputEditText, three TextInputLayout, two
     * MaterialButton and two LinearLayout. A swapped pair still compiles and puts a view in the
     * wrong field.
     */
    protected ComponentZalveroAuthRegistrationDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                ProgressBar progressBar, LinearLayout buttonContainer, MaterialButton description,
                                TextView bg, TextInputEditText email, TextInputLayout emailLayout,
                                MaterialButton enterBtn, TextInputEditText password,
                                TextInputLayout passwordLayout, LinearLayout cancelBtn, TextInputEditText repeatPassword,
                                TextInputLayout repeatPasswordLayout) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.buttonContainer = buttonContainer;
        this.description = description;
        this.bg = bg;
        this.email = email;
        this.emailLayout = emailLayout;
        this.enterBtn = enterBtn;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.cancelBtn = cancelBtn;
        this.repeatPassword = repeatPassword;
        this.repeatPasswordLayout = repeatPasswordLayout;
    }

    public abstract void setViewModel(RegistrationViewModel viewModel);

    public RegistrationViewModel getViewModel() {
        return viewModel;
    }
}
