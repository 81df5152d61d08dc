/*
 * Binds component_fire_event_choose. Its two views have no ids; they are found by binding tag and
 * kept as accept and reject. Two FireEventChooseComponent variables, data and item, are set
 * through setVariable or the setters, and each set marks the single dirty bit and requests a
 * rebind. On rebind only item is used: executeBindings gives accept a listener calling selectEvent
 * and reject one calling openEventList, or clears both when item is null.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.SimpleBinding;
import app.events.ui.FireEventChooseComponent;
import app.res.BR;

/**
 * Generated-form binding of layout component_fire_event_choose: maps the layout's views to the fields and holds its variables.
 */
public class ComponentFireEventChooseBinding extends SimpleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, mapBindings finds the accept and reject views through their binding
        // tags and places them in slots 1 and 2.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    private final View accept;
    private final View reject;

    public ComponentFireEventChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentFireEventChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.accept = (View) bindings[1];
        // The tag only served the lookup, so it is cleared once the view is held in the field.
        this.accept.setTag(null);
        this.reject = (View) bindings[2];
        this.reject.setTag(null);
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
        // A value that is not a FireEventChooseComponent throws ClassCastException. Any other id
        // returns false.
        if (BR.data == variableId) {
            setData((FireEventChooseComponent) variable);
            return true;
        }
        if (BR.item == variableId) {
            setItem((FireEventChooseComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable FireEventChooseComponent data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable FireEventChooseComponent item) {
        this.item = item;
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
        // Accept takes the offered event as the fire event; reject opens the event list.
        final FireEventChooseComponent vm = this.item;
        // Passing null when item is null removes a listener left from an earlier pass, so a click
        // then calls nothing.
        this.accept.setOnClickListener(vm == null ? null : v -> vm.selectEvent());
        this.reject.setOnClickListener(vm == null ? null : v -> vm.openEventList());
    }
}
