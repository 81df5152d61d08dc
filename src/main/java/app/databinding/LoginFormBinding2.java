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

/**
 * Abstract base for a form with email, password and confirm inputs. Subclasses supply setViewModel
 * and the binding logic.
 */
public abstract class LoginFormBinding2 extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final LinearLayout buttonContainer;
    public final MaterialButton primaryButton;
    public final TextView messageView;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final MaterialButton secondaryButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final LinearLayout formContainer;
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    /**
     * Null until a subclass sets it through setViewModel.
     */
    protected RegistrationViewModel viewModel;

    /**
     * Arguments are stored positionally. There are three input/layout pairs, two buttons and two
     * LinearLayouts of the same type, so a swap still compiles but binds the wrong view.
     */
    protected LoginFormBinding2(Object bindingComponent, View root, int localFieldCount,
                                ProgressBar progressBar, LinearLayout buttonContainer, MaterialButton primaryButton,
                                TextView messageView, TextInputEditText emailInput, TextInputLayout emailLayout,
                                MaterialButton secondaryButton, TextInputEditText passwordInput,
                                TextInputLayout passwordLayout, LinearLayout formContainer, TextInputEditText confirmInput,
                                TextInputLayout confirmLayout) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.buttonContainer = buttonContainer;
        this.primaryButton = primaryButton;
        this.messageView = messageView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.secondaryButton = secondaryButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.formContainer = formContainer;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
    }

    public abstract void setViewModel(RegistrationViewModel viewModel);
}
