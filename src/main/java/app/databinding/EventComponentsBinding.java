/*
 * Binds a frame container whose showProgress variable drives one frame's visibility.
 * setShowProgress stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings applies the visibility when either bit is set, and the remaining frames
 * receive nothing from this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;
import app.res.BR;
import app.res.ResourceIds;

/**
 * Shows or hides progressVisible from showProgress. The other four frames are id-only.
 */
public class EventComponentsBinding extends FrameGroupBinding  {


    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // views
    private final FrameLayout boundView0;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.next_event_component_layout, 2);
        viewsWithIds.put(ResourceIds.choose_event_component_layout, 3);
        viewsWithIds.put(ResourceIds.previous_event_component_layout, 4);
        viewsWithIds.put(ResourceIds.previous_event_marks_component_layout, 5);
    }

    public EventComponentsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root at 0, the progress frame at 1 by its binding tag, and four frames at 2
        // to 5 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private EventComponentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is progressVisible, the only view with an expression.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (FrameLayout) bindings[2], (FrameLayout) bindings[4], (FrameLayout) bindings[5], (FrameLayout) bindings[1]);
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        // Tags on the root and the progress frame are cleared once mapBindings has found them.
        this.progressFrame.setTag(null);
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
        if (BR.showProgress == variableId) {
            // The value is cast to Boolean and unboxed, so a null value throws
            // NullPointerException and a value of another type throws ClassCastException.
            setShowProgress((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setShowProgress(boolean ShowProgress) {
        this.showProgress = ShowProgress;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showProgress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are cleared, so a value set during this pass is applied now and
        // again on the pass its own bit schedules.
        boolean showProgress = this.showProgress;

        // Mask 0x3 covers both bits. The first pass after construction has 0x2 and applies the
        // current showProgress; a later setShowProgress(true) leaves 0x1, and 0x1 & 0x3 is
        // nonzero, so the visibility is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setVisible(this.progressFrame, showProgress);
        }
    }
}
