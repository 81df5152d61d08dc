/*
 * Binding base for a code-entry step: the code EditText, a login button and a send-again button,
 * an enabled flag and a PhoneSmsAuthFragment reference. setEnabled is abstract. setViewModel is
 * concrete and only stores the reference; it does not call requestRebind or notify any property
 * change.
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
public abstract class PhoneCallBinding extends ViewDataBinding {
    @NonNull
    public final EditText code;
    @NonNull
    public final MaterialButton btnLogin;
    @NonNull
    public final MaterialButton btnSendAgain;

    /**
     * Defaults to false; getEnabled returns it as stored.
     */
    protected boolean enabled;

    protected PhoneSmsAuthFragment viewModel;

    protected PhoneCallBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText code, MaterialButton btnLogin, MaterialButton btnSendAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.code = code;
        this.btnLogin = btnLogin;
        this.btnSendAgain = btnSendAgain;
    }

    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return enabled;
    }

    /** The auth screen whose code step this row shows. */
    public void setViewModel(PhoneSmsAuthFragment viewModel) {
        this.viewModel = viewModel;
    }

    public PhoneSmsAuthFragment getViewModel() {
        return viewModel;
    }
}
