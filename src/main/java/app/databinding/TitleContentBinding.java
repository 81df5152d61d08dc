/*
 * Binds a ConstraintLayout holding a title text and a content FrameLayout, both found by id and
 * handed to FrameTextBinding. The layout has no variables or expressions: setVariable accepts
 * every id, and executeBindings only clears the dirty flag that invalidateAll set in the
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class TitleContentBinding extends FrameTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title, 1);
        // The title takes slot 1 and the content slot 2; slot 0 is the root.
        sViewsWithIds.put(ResourceIds.content, 2);
    }

    public TitleContentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, title and content.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id, but nothing is stored or refreshed.
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on variables, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    private TitleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the content (slot 2), title (slot 1) and root (slot 0) to FrameTextBinding in
        // that order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // rootLayout is the parent's field for slot 0; its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flag and pending bindings
        invalidateAll();
    }
}
