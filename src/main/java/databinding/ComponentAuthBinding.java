/*
 * Binds the authentication screen: a view pager, its tab strip and an instance name text view are
 * found by id and passed to the base binding, and the auth component is the only variable. Setting
 * the component marks the binding dirty and schedules a rebind. Executing the bind just clears the
 * flag, since no view takes a value from the component here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.R;
import app.auth2.AuthComponent;
import app.res.BR;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated-form binding of layout component_auth: maps the layout's views to the fields and holds its variables.
 */
public class ComponentAuthBinding extends app.databinding.ComponentAuthBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the order in which the constructor casts them; slot 0 is the root,
        // hence four slots.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.instance_name, 3);
    }

    /**
     * Bit 0x1 records a pending rebind from invalidateAll or setComponent.
     */
    private long mDirtyFlags = -1L;

    public ComponentAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[1], (TabLayout) bindings[2], (TextView) bindings[3]);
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
        if (BR.component == variableId) {
            // Only the component id is handled, and the cast fails for any other type.
            setComponent((AuthComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setComponent(@Nullable AuthComponent component) {
        // requestRebind schedules executeBindings for later instead of running it here, so several
        // setter calls can share one bind.
        this.component = component;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings is false until the next change.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
