/*
 * Binds a question row: a ConstraintLayout root holding a title TextView, a divider, a Flow and a
 * question TextView, with one variable, a click listener. setClickListener stores the listener,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock. When either bit is set, it attaches the stored listener to
 * titleView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import app.res.ResourceIds;

public class QuestionFlowBinding extends ClickableFlowBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.divider, 2);
        viewsWithIds.put(ResourceIds.flow1, 3);
        // Slot 1 has no id entry here; it is the title view the constructor casts from
        // bindings[1].
        viewsWithIds.put(ResourceIds.question, 4);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first y() clears the flags.
     */
    private long dirtyFlags = -1;

    public QuestionFlowBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root in 0, the title in 1 and the three ids above in 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedViews, viewsWithIds));
    }

    private QuestionFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.view.View) bindings[2],
                (androidx.constraintlayout.helper.widget.Flow) bindings[3],
                (android.widget.TextView) bindings[4]);
        // The title is the one child whose tag the constructor clears, and the only view a pass
        // writes to.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass attaches whatever listener is
        // stored, or null if none.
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
            // Bit 0x2 lies in mask 0x3, so a full rebind reapplies the current listener.
            dirtyFlags = 2L;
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
        if (BR.clickListener == variableId) {
            // The clickListener id goes to setClickListener; others return false.
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x1 also lies in mask 0x3. Example: flags of 0x1 after a set give 0x1 & 0x3 =
            // 0x1, so the listener is attached on the next pass.
            dirtyFlags |= 0x1L;
        }
        // Reports the change to property observers before queuing the rebind.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener clickListener;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a listener set mid-pass from being lost;
            // its bit waits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied even when null, so clearing the variable removes the earlier listener from
            // the title.
            this.titleView.setOnClickListener(clickListener);
        }
    }

}
