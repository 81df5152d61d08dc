/*
 * Binds the fire-on-air partial, whose only referenced view is placeholder_view, and keeps two
 * variables, count and label. Both setters store their value, mark bit 1 dirty under the lock and
 * request a rebind. setVariable maps BR.count and BR.label onto them and returns false for any
 * other id, so the caller learns the variable does not belong here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.PlaceholderBinding;
import app.res.BR;

/**
 * Generated-form binding of layout partial_fire_on_air: maps the layout's views to the fields and holds its variables.
 */
public class PartialFireOnAirBinding extends PlaceholderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_view, 1);
    }

    private long mDirtyFlags = -1L;

    public PartialFireOnAirBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartialFireOnAirBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // placeholder_view is cast only to View, so any view type in the layout fits. Its index 1
        // comes from the id table.
        super(bindingComponent, root, 0, (View) bindings[1]);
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
        if (BR.count == variableId) {
            // setCount takes a primitive int, so passing null here throws NullPointerException
            // during unboxing rather than being stored.
            setCount((Integer) variable);
            return true;
        }
        if (BR.label == variableId) {
            setLabel((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because the 0 passed to the superclass constructor
        // registers no observable fields to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
