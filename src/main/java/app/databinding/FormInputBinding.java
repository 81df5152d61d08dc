/*
 * Data binding for a registration form: four TextInputLayouts, a CheckBox and a MaterialButton,
 * with a ContestRegistrationView variable stored by a subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.contest2.ContestRegistrationView;

public abstract class FormInputBinding extends ViewDataBinding {
    public final TextInputLayout email;
    public final MaterialButton registerButton;
    public final TextInputLayout comment;
    public final CheckBox checkBox;
    public final TextInputLayout phone;
    public final TextInputLayout fullName;
    protected ContestRegistrationView viewModel;

    /**
     * The four TextInputLayouts are assigned by position to email, comment, phone and fullName, in
     * that order. Passing them in another order binds the wrong fields with no error raised.
     */
    protected FormInputBinding(Object obj, View view, int n,
            CheckBox checkBox2, MaterialButton materialButton,
            TextInputLayout textInputLayout, TextInputLayout textInputLayout2,
            TextInputLayout textInputLayout3, TextInputLayout textInputLayout4) {
        super(obj, view, n);
        checkBox = checkBox2;
        registerButton = materialButton;
        email = textInputLayout;
        comment = textInputLayout2;
        phone = textInputLayout3;
        fullName = textInputLayout4;
    }

    public abstract void setViewModel(ContestRegistrationView viewModel);

    public ContestRegistrationView getViewModel() {
        return viewModel;
    }
}
