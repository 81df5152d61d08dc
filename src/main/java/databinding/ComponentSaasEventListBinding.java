/*
 * Binds the event list screen: a gap text, a recycler list and a swipe-refresh layout, plus a role
 * toggle and a search bar from two included layouts, driven by an InstanceSearchList view model.
 * The constructor fills a six-slot array, passes the views and the two included bindings to the
 * parent, and registers those two as children so invalidation, pending checks and binding passes
 * reach them. Setting the view model marks the single dirty bit. executeBindings clears it and
 * runs the children's bindings, writing nothing from the model itself.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.R;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.SearchBarBinding2;
import app.databinding.ToggleBinding;
import app.instance.ui.InstanceSearchList;
import app.res.BR;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout component_saas_event_list: maps the layout's views to the fields and holds its variables.
 */
public class ComponentSaasEventListBinding extends RecyclerRefreshBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit under the root and take slots 3 and 4, while gap, list and
        // refresh_layout take 1, 2 and 5.
        sIncludes.setIncludes(0, new String[] {"view_role_picker_all_roles_controller", "component_saas_event_list_search_bar"}, new int[] {3, 4}, new int[] {LayoutIds.view_role_picker_all_roles_controller, LayoutIds.component_saas_event_list_search_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gap, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.refresh_layout, 5);
    }

    private long mDirtyFlags = -1L;

    public ComponentSaasEventListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComponentSaasEventListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (ToggleBinding) bindings[3], (SearchBarBinding2) bindings[4], (SwipeRefreshLayout) bindings[5]);
        // Marking the two included bindings as contained routes their own rebind requests through
        // this binding.
        setContainedBinding(this.searchBar);
        setContainedBinding(this.progressBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        searchBar.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding or either child has work, and checking stops at the
        // first hit.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((InstanceSearchList) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InstanceSearchList viewModel) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The children are bound on every pass, even when this binding had nothing dirty, because
        // each may have pending work of its own.
        executeBindingsOn(searchBar);
        executeBindingsOn(progressBar);
    }
}
