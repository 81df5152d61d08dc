/*
 * Binds the code-entry layout. The constructor finds a text field, a send button and three text
 * views by id in the inflated root and passes them to VerificationCodeBindingBase. There are no
 * variables and no observed fields, so the only state is the pending flag: invalidateAll sets it,
 * requestRebind schedules a pass, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.VerificationCodeBindingBase;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout component_input_code: maps the layout's views to the fields and holds its variables.
 */
public class ComponentInputCodeBinding extends VerificationCodeBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because nothing in this layout is an included binding layout.
        sIncludes = null;
        // Maps each view id to the slot mapBindings fills for it. The constructor reads slots 1
        // and 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_input, 1);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.instance_name, 4);
        sViewsWithIds.put(R.id.input_text_hint, 5);
        sViewsWithIds.put(R.id.send_code, 6);
    }

    /**
     * Bit 0x1 marks a pending rebind. Field initializers run after the superclass constructor, and
     * the constructor's invalidateAll then replaces -1 with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ComponentInputCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one more than the highest slot in sViewsWithIds, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComponentInputCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has one send button: CodeInputComponent reads it as buttonSecond, InputCodeComponent as sendCode.
        super(bindingComponent, root, 0, (EditText) bindings[1], (MaterialButton) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (MaterialButton) bindings[6]);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag. No view property is written here.
            mDirtyFlags = 0;
        }
    }
}
