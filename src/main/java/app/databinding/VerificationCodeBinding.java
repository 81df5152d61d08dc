/*
 * Holds the views of a code-entry form (instance name, hint and description texts, a code
 * EditText, send and cancel buttons, and three Flow helpers) and stores an InputCodeComponent, but
 * binds no expressions. executeBindings only clears the dirty flags and sets nothing on the views.
 * setPresenter stores the model silently, while setViewModel also requests a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import res.R;
import app.instance.ui.InputCodeComponent;

public class VerificationCodeBinding extends FlowFormBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 hold the untagged views and slot 0 the tagged root, giving the 10 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.instance_name, 1);
        sViewsWithIds.put(R.id.main_flow, 2);
        sViewsWithIds.put(R.id.hint_flow, 3);
        sViewsWithIds.put(R.id.input_text_hint, 4);
        sViewsWithIds.put(R.id.input_text_description, 5);
        sViewsWithIds.put(R.id.code_input, 6);
        sViewsWithIds.put(R.id.button_flow, 7);
        sViewsWithIds.put(R.id.send_code, 8);
        sViewsWithIds.put(R.id.cancel, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public VerificationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slots appear out of order, starting
        // with button_flow (7) and cancel (9).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only signals pending work; executeBindings never tests it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reached from setVariable with BR.viewModel; it stores the model with no dirty bit and no
     * rebind request.
     */
    public void setPresenter(@Nullable InputCodeComponent presenter) {
        this.mViewModel = presenter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPresenter((InputCodeComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view reads mViewModel here; the pass empties the flags so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(app.instance.ui.InputCodeComponent viewModel) {
        // Writes the same field as setPresenter but also schedules a pass, which changes nothing
        // on screen since executeBindings sets nothing on the views.
        this.mViewModel = viewModel;
        requestRebind();
    }
}
