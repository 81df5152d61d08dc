/*
 * Binds a list container made of a line view and a RecyclerView inside a ConstraintLayout root. It
 * holds a WideBannerFooterComponent as viewModel but binds no expressions: executeBindings only
 * clears mDirtyFlags, so the binding itself sets nothing on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.WideBannerFooterComponent;
import app.res.BR;
import app.res.ResourceIds;

public class LineListBinding extends ListContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The line and list views are found by id into slots 1 and 2; slot 0 is the tagged root.
        sViewsWithIds.put(ResourceIds.line, 1);
        sViewsWithIds.put(ResourceIds.list, 2);
    }

    private long mDirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    public LineListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind, although executeBindings acts on no bits.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        // There are no observed objects (0 local fields), so every id reports no change.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WideBannerFooterComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WideBannerFooterComponent viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private LineListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the line view and the RecyclerView in the base constructor's order.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
