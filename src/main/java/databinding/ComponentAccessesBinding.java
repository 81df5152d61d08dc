/*
 * Binds the accesses screen, a tab strip over a view pager, to its component. mapBindings finds
 * the pager and the tabs by id, and the constructor passes them to the tab pager base. The
 * component is the only variable; setting it flags a rebind, and the bind itself only clears that
 * flag because no view expression uses it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.R;
import app.accesses.AccessesComponent;
import app.databinding.TabPagerBinding;
import app.res.BR;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated-form binding of layout component_accesses: maps the layout's views to the fields and holds its variables.
 */
public class ComponentAccessesBinding extends TabPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager goes to slot 1 and the tabs to slot 2, the order in which the constructor
        // casts them.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.tabs, 2);
    }

    /**
     * Stays nonzero until the first bind; invalidateAll and setViewModel both set bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ComponentAccessesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentAccessesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (ViewPager) bindings[1], (TabLayout) bindings[2]);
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
            // Only the viewModel id is accepted, and its value must be an AccessesComponent or
            // null.
            setViewModel((AccessesComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccessesComponent viewModel) {
        // Kept in the inherited field; requestRebind below schedules executeBindings for later
        // rather than running it at once.
        this.mViewModel = viewModel;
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
        // Clearing the flag completes the bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
