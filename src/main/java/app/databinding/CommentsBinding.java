/*
 * Binds a comments header layout that carries a TitleViewModel variable. Five slots are mapped:
 * the root from slot 0 by tag and the rest by id. setViewModel only stores its value, and
 * executeBindings applies no view changes and just clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;
import app.comments.source.TitleViewModel;

public class CommentsBinding extends BarrierLayoutBinding  {


    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.comments_amount, 1);
        viewsWithIds.put(ResourceIds.top_ui_barrier, 2);
        viewsWithIds.put(ResourceIds.divider, 3);
        viewsWithIds.put(ResourceIds.comment, 4);
    }

    public CommentsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root at 0, then comments_amount, top_ui_barrier, divider and comment at 1 to
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed-field slots are reserved, so onFieldChange has no local id to handle.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[3], (Barrier) bindings[2]);
        this.rootLayout.setTag(null);
        setRootTag(root);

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
            // The full invalidate sets bit 0x2, and no other code in this class sets a bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value that is not a TitleViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(TitleViewModel ViewModel) {
        // Only stores the value; no dirty bit, notification or rebind follows, so setting it alone
        // does not start a pass.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Nothing here depends on the bits, so a pass just resets them to zero, which makes
        // hasPendingBindings false until the next invalidate.
        synchronized (this) {
            this.dirtyFlags = 0;}
    }
}
