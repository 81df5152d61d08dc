/*
 * Binds the divider row: the static table places content_text in slot 1 of the array that
 * mapBindings fills, and the private constructor passes that TextView to the parent. setDivider
 * stores the holder and then requests a rebind. Dirty state is one bit of mDirtyFlags, read and
 * written under the instance lock. invalidateAll and setDivider set that bit and executeBindings
 * clears it, so hasPendingBindings reports whether a pass is still due.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ItemZalveroEventDividerBinding;
import app.res.BR;
import obsanex.DividerViewHolder;

/**
 * Generated-form binding of layout item_zalvero_event_divider: maps the layout's views to the fields and holds its variables.
 */
public class ItemCampuzEventDividerBinding extends ItemZalveroEventDividerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the array index, so content_text arrives as bindings[1], the element the
        // private constructor casts to TextView.
        sViewsWithIds.put(R.id.content_text, 1);
    }

    private long mDirtyFlags = -1L;

    public ItemCampuzEventDividerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 2 must be larger than the highest index in sViewsWithIds, which is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCampuzEventDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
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
        if (BR.divider == variableId) {
            // A variable of another type makes this cast throw ClassCastException; null passes
            // through and clears the divider.
            setDivider((DividerViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDivider(@Nullable DividerViewHolder divider) {
        this.divider = divider;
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
