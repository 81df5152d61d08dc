/*
 * Binds the access check screen to its component: the view model supplies the scan button's click
 * handler and an observable description shown in a text view. Setting the view model marks the
 * binding dirty and schedules a rebind. executeBindings then attaches the handler and re-registers
 * the description, so later changes to it also trigger rebinds through onFieldChange.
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
import app.access.AccessCheckComponent;
import app.res.BR;
import app.state.ItemModel;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout component_access_check: maps the layout's views to the fields and holds its variables.
 */
public class ComponentAccessCheckBinding extends app.databinding.ComponentAccessCheckBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.btn_scan, 2);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a change inside the observed description.
     */
    private long mDirtyFlags = -1L;
    /**
     * This text view has no id; mapBindings finds it by its binding tag and places it in slot 3.
     */
    @NonNull
    private final TextView mboundView3;

    public ComponentAccessCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentAccessCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding to keep one observer slot, which executeBindings uses for
        // the description.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (MaterialButton) bindings[2]);
        this.mboundView3 = (TextView) bindings[3];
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
        if (BR.viewModel == variableId) {
            // The cast is unchecked, so an object of another type passed under this id throws
            // ClassCastException.
            setViewModel((AccessCheckComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccessCheckComponent viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole object in observer slot 0, the description, counts; returning
        // true reports that a rebind is needed.
        if (fieldId != BR._all || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Reading the field once gives the whole bind a single view model, even if it is replaced
        // meanwhile.
        AccessCheckComponent viewModel = this.viewModel;
        // the scan button starts a scan, or asks for a place or event first
        if (viewModel != null) {
            btnScan.setOnClickListener(v -> viewModel.startScan());
        }
        // the chosen place or event, as "Type:Name"
        final ItemModel<String> description = viewModel == null ? null : viewModel.getCurrentDescription();
        // Registering in slot 0 moves the observer to the new description, or drops it when the
        // value is null, so only the current description drives onFieldChange.
        updateRegistration(0, description);
        // When the view model or the description is missing, the text is cleared.
        this.mboundView3.setText(description == null ? null : description.get());
    }
}
