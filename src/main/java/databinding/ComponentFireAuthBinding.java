/*
 * Binds component_fire_auth by finding eight id-bearing views once and handing them to
 * EditFieldsBinding. Two variables, the enabled state and a FireAuthScreen view model, can be set
 * by id through setVariable or by typed setter. Each setter stores its value in the superclass
 * field, sets dirty bit 0x1 under the lock and requests a rebind. executeBindings then only clears
 * the flags, so the stored values are not pushed into the views by this class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.component.FireAuthScreen;
import app.databinding.EditFieldsBinding;
import app.res.BR;

/**
 * Generated-form binding of layout component_fire_auth: maps the layout's views to the fields and holds its variables.
 */
public class ComponentFireAuthBinding extends EditFieldsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 must line up with the casts in the private constructor. For example, slot 2
        // is cast to ImageView, so the clear_icon view has to be an ImageView or construction
        // throws ClassCastException.
        sViewsWithIds.put(R.id.input_field, 1);
        sViewsWithIds.put(R.id.clear_icon, 2);
        sViewsWithIds.put(R.id.secondary_input, 3);
        sViewsWithIds.put(R.id.label_one, 4);
        sViewsWithIds.put(R.id.label_two, 5);
        sViewsWithIds.put(R.id.label_three, 6);
        sViewsWithIds.put(R.id.label_four, 7);
        sViewsWithIds.put(R.id.label_five, 8);
    }

    private long mDirtyFlags = -1L;

    public ComponentFireAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9: slot 0 for the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ComponentFireAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (ImageView) bindings[2], (EditText) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Compares the id with each BR constant in turn and returns false for unknown ids. A null
        // enabledState fails when unboxed to boolean for setEnabledState. A value of the wrong
        // type throws ClassCastException.
        if (BR.enabledState == variableId) {
            setEnabledState((Boolean) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((FireAuthScreen) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEnabledState(boolean enabledState) {
        this.mEnabledState = enabledState;
        // Both setters share this single dirty bit, so a change to either schedules the same
        // rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FireAuthScreen viewModel) {
        this.mViewModel = viewModel;
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read and
        // write under the same monitor.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
