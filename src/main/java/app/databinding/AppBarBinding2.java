/*
 * Binds an app-bar layout: a ConstraintLayout root holding an AppBarLayout, a points_amount_title
 * TextView and two FrameLayouts, plus a PointsHistoryComponent kept as appBarState. The public
 * constructor lets mapBindings gather five views, with the root in slot 0 and the four registered
 * ids in slots 1 to 4. The private constructor then passes slots 1 to 4 to the parent. dirtyFlags
 * is the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports whether it is non-zero. No view is written from the component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.profile2.PointsHistoryComponent;
import app.res.BR;
import app.res.ResourceIds;

public class AppBarBinding2 extends AppBarContentBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slot 0 is kept for the
        // root.
        viewsWithIds.put(ResourceIds.app_bar, 1);
        viewsWithIds.put(ResourceIds.points_amount_title, 2);
        viewsWithIds.put(ResourceIds.title_wrapper, 3);
        viewsWithIds.put(ResourceIds.list_container, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public AppBarBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedViews, viewsWithIds));
    }

    private AppBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow those slots. For example, slot 1 (app_bar) is the AppBarLayout and slot
        // 3 (title_wrapper) is a FrameLayout.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.FrameLayout) bindings[4],
                (android.widget.TextView) bindings[2],
                (android.widget.FrameLayout) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag. It marks a full rebind and keeps hasPendingBindings() true until y() runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PointsHistoryComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PointsHistoryComponent viewModel) {
        // Stores the component without setting a dirty bit or calling requestRebind;
        // setAppBarState does the same store and also requests a rebind.
        this.appBarState = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setAppBarState(app.profile2.PointsHistoryComponent appBarState) {
        this.appBarState = appBarState;
        requestRebind();
    }
}
