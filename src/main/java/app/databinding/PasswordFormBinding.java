/*
 * Abstract binding for a password form. It holds a password field and a confirmation field, each
 * inside its own TextInputLayout, a submit button, a divider, and a nested DualLayoutBinding kept
 * as mProgressView. The ChannelCreateComponent variable lives in mViewModel, which a subclass's
 * setViewModel fills and getViewModel reads back.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.channel4.ChannelCreateComponent;

public abstract class PasswordFormBinding extends ViewDataBinding {
    public final View mDivider;
    public final TextInputEditText mPasswordField;
    public final TextInputLayout mPasswordLayout;
    /**
     * This is a child binding rather than a plain view, so its own views are reached through its
     * fields.
     */
    public final DualLayoutBinding mProgressView;
    public final MaterialButton mSubmitButton;
    protected ChannelCreateComponent mViewModel;
    public final TextInputEditText mConfirmField;
    public final TextInputLayout mConfirmLayout;

    /**
     * The submit button is the second argument even though its field is declared after the
     * progress view; every argument is stored in the field with the matching name.
     */
    protected PasswordFormBinding(Object bindingComponent, View root, int localFieldCount, View divider, MaterialButton submitButton, TextInputEditText passwordField, TextInputLayout passwordLayout, DualLayoutBinding progressView, TextInputEditText confirmField, TextInputLayout confirmLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mDivider = divider;
        this.mSubmitButton = submitButton;
        this.mPasswordField = passwordField;
        this.mPasswordLayout = passwordLayout;
        this.mProgressView = progressView;
        this.mConfirmField = confirmField;
        this.mConfirmLayout = confirmLayout;
    }

    /**
     * getViewModel returns null until an implementation of this setter has run.
     */
    public abstract void setViewModel(ChannelCreateComponent viewModel);

    public ChannelCreateComponent getViewModel() {
        return mViewModel;
    }
}
