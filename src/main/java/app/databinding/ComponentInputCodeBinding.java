/*
 * Base binding for a code-entry form that holds an EditText for the code, a MaterialButton, and
 * three TextViews for cancel, the instance name and an input hint, with no variables declared.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentInputCodeBinding extends ViewDataBinding {
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final MaterialButton buttonSecond;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView instanceName;
    @NonNull
    public final TextView inputTextHint;

    /**
     * Three arguments in a row are TextViews (cancel, instanceName, inputTextHint). They are
     * stored by position, so reordering them at the call site compiles but binds the wrong views.
     */
    protected ComponentInputCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText codeInput, MaterialButton buttonSecond, TextView cancel, TextView instanceName, TextView inputTextHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.buttonSecond = buttonSecond;
        this.cancel = cancel;
        this.instanceName = instanceName;
        this.inputTextHint = inputTextHint;
    }
}
