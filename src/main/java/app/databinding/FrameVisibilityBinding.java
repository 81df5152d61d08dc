/*
 * Binds a single FrameLayout, the root, to a boolean that controls its visibility. setVisible and
 * setEnabled both store the value in the inherited enabled field and set bit 0x1; only setVisible
 * also notifies BR.visible. executeBindings passes the stored value to ViewAdapters.setVisible
 * when that bit or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import visibility.ViewAdapters;

public class FrameVisibilityBinding extends FlagBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the only view is the root, held in slot 0 of the one-slot bindings array.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout frameLayout;

    public FrameVisibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first pass apply visibility from the current enabled value even if
                // no setter has run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setVisible(boolean Visible) {
        this.enabled = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.visible == variableId) {
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a value stored mid-pass sets bit 0x1 again and
        // causes another pass.
        boolean EnabledGet = enabled;
        // 0x3 means either a new value (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapters.setVisible(this.frameLayout, EnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setEnabled(boolean enabled) {
        // Unlike setVisible, sends no property-change notification; it only marks the value dirty
        // and rebinds.
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}
