/*
 * Binding shape for a code-entry layout with a login button, a resend button and an EditText. It
 * holds two variables, a boolean enabled flag and a PhoneSmsAuthFragment. Subclasses implement
 * both setters, and the getters read the protected fields back.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.phoneauth.PhoneSmsAuthFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseComposeBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnLogin;
    @NonNull
    public final MaterialButton btnSendAgain;
    @NonNull
    public final EditText code;

    /**
     * This is a Java boolean field, so getEnabled returns false until a subclass's setEnabled
     * stores a value.
     */
    protected boolean enabled;

    /**
     * Null until setViewModel stores a fragment, so getViewModel may return null.
     */
    protected PhoneSmsAuthFragment viewModel;

    protected BaseComposeBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnLogin, MaterialButton btnSendAgain, EditText code) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnSendAgain = btnSendAgain;
        this.code = code;
    }

    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return enabled;
    }

    public abstract void setViewModel(@Nullable PhoneSmsAuthFragment viewModel);

    @Nullable
    public PhoneSmsAuthFragment getViewModel() {
        return viewModel;
    }
}
