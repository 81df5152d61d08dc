/*
 * Binds the access section of the channel workshop: a recycler view and an add button are found by
 * id and passed to the RecyclerTextBinding parent. The one variable, an access picker view model,
 * is stored by setViewModel, which sets the dirty bit and requests a rebind. The binding pass only
 * clears that bit and leaves the list and button as the layout created them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.access.picker.AccessPickerComponent;
import app.databinding.RecyclerTextBinding;
import app.res.BR;

/**
 * Generated-form binding of layout component_channel_workshop_section_access: maps the layout's views to the fields and holds its variables.
 */
public class ComponentChannelWorkshopSectionAccessBinding extends RecyclerTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the recycler view and slot 2 the add button, which the constructor casts to
        // TextView.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.add_button, 2);
    }

    private long mDirtyFlags = -1L;

    public ComponentChannelWorkshopSectionAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentChannelWorkshopSectionAccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of zero observed local fields means no field change can reach onFieldChange.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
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
        // Casts the object without checking it first, so a value that is not an
        // AccessPickerComponent throws ClassCastException here.
        if (BR.viewModel == variableId) {
            setViewModel((AccessPickerComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccessPickerComponent viewModel) {
        // Storing the reference alone updates no view; the dirty bit plus requestRebind schedules
        // the pass.
        this.viewModel = viewModel;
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
