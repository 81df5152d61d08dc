/*
 * Concrete binding that maps no views by id and declares no variables. mapBindings runs over the
 * root with empty tables, setVariable rejects every id, and the only state is a dirty flag that
 * the constructor raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding of layout component_channel_workshop_avatar_view: maps the layout's views to the fields and holds its variables.
 */
public class ComponentChannelWorkshopAvatarViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With both tables null, mapBindings fills no id-based slots.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ComponentChannelWorkshopAvatarViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 1 leaves no slot beyond index 0, and the private constructor does not
        // read the array at all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ComponentChannelWorkshopAvatarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        // Returns false for every id, so setting any variable on this binding has no effect.
        return false;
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
