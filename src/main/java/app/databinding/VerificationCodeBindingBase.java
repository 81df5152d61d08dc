/*
 * Binding base that adds a sendCode button to ComponentInputCodeBinding and declares no variables
 * of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class VerificationCodeBindingBase extends ComponentInputCodeBinding {
    @NonNull
    public final MaterialButton sendCode;

    /**
     * The first five view arguments pass unchanged to ComponentInputCodeBinding; sendCode, the
     * last one, is the only view stored here.
     */
    protected VerificationCodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText codeInput, MaterialButton buttonSecond, TextView cancel, TextView instanceName, TextView inputTextHint, MaterialButton sendCode) {
        super(_bindingComponent, _root, _localFieldCount, codeInput, buttonSecond, cancel, instanceName, inputTextHint);
        this.sendCode = sendCode;
    }
}
