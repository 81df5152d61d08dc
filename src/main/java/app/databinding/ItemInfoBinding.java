/*
 * Binds four text views through FourTextBinding: a static table maps four view ids to slots 1 to
 * 4, the public constructor collects those views with mapBindings and passes them up, and one
 * dirty bit in mDirtyFlags records a pending item. setItem and setVariable set that bit and
 * request a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.event.list.PointsItem;
import app.res.BR;

/**
 * Generated-form binding of layout component_points_list_item: maps the layout's views to the fields and holds its variables.
 */
public class ItemInfoBinding extends FourTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers index the array mapBindings returns and must match the bindings[1] to
        // bindings[4] casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.points, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.created, 3);
        sViewsWithIds.put(R.id.category, 4);
    }

    /**
     * All bits set at first; invalidateAll in the constructor then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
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
        if (BR.item == variableId) {
            // A value that is not a PointsItem makes this cast throw ClassCastException; any other
            // id returns false without touching the item.
            setItem((PointsItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PointsItem item) {
        this.item = item;
        synchronized (this) {
            // Example: with flags at 0 after a bind, 0 | 1 gives 1, so hasPendingBindings reports
            // true until executeBindings sets them back to 0.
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
