/*
 * Backs a checkable education button. The CheckedTextView found by check_view goes to
 * CheckableTextBinding, and the binding accepts three variables: checked, clickListener and label.
 * setVariable routes each id to its setter. Every setter stores into its m-prefixed field, sets
 * the single dirty bit and requests a rebind, and executeBindings clears the bit under the same
 * lock that hasPendingBindings reads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CheckableTextBinding;
import app.res.BR;

/**
 * Generated-form binding of layout partial_education_btn: maps the layout's views to the fields and holds its variables.
 */
public class PartialEducationBtnBinding extends CheckableTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // check_view takes slot 1, which the private constructor casts to CheckedTextView.
        sViewsWithIds.put(R.id.check_view, 1);
    }

    private long mDirtyFlags = -1L;

    public PartialEducationBtnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartialEducationBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckedTextView) bindings[1]);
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
        if (BR.checked == variableId) {
            // The Boolean is unboxed for setChecked(boolean), so passing null for BR.checked
            // throws NullPointerException, and a non-Boolean throws ClassCastException.
            setChecked((Boolean) variable);
            return true;
        }
        if (BR.clickListener == variableId) {
            // null is accepted here and stored as the listener.
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (BR.label == variableId) {
            // Ids are tried in the order checked, clickListener, label, and anything else falls
            // through to false.
            setLabel((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        // All three setters share bit 0x1, so any one change marks the whole binding dirty. After
        // construction the flag ends as 0x1 whether or not it was already set.
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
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
