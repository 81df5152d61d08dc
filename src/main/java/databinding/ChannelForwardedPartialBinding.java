/*
 * A ViewDataBinding that maps four views of layout channel_forwarded_partial into
 * TextPairLayoutBinding: title_view, view and forwarded_from as TextViews and root_layout as a
 * ConstraintLayout. It has no variables, so setVariable refuses every id and executeBindings
 * writes nothing. The dirty flags, guarded by the instance lock, only track whether a rebind is
 * pending after invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.TextPairLayoutBinding;

/**
 * Generated-form binding of layout channel_forwarded_partial: maps the layout's views to the fields and holds its variables.
 */
public class ChannelForwardedPartialBinding extends TextPairLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These give the slot each view with an id takes in the mapped array; slot 0 is the root,
        // so the four views take slots 1 to 4.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.forwarded_from, 4);
    }

    /**
     * Every bit stays set until invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ChannelForwardedPartialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers the root and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChannelForwardedPartialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor; if the layout has another view type
        // under one of these ids, the casts throw when the binding is built.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        // This marks the binding dirty and schedules the first, empty, bind.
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
            // This is true only until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Without variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all the rebind does.
            mDirtyFlags = 0;
        }
    }
}
