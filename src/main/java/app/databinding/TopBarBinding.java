/*
 * Binds a top bar layout. mapBindings fills nine slots: the root Toolbar, found by its binding
 * tag, in slot 0, and eight views found by resource id in slots 1 to 8. These views go to the
 * superclass in its own argument order. A TopBarComponent can be stored as toolbarState through
 * setVariable or setToolbarState, but no expression reads it, so executeBindings only clears the
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TopBarBinding extends ToolbarImageBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only tagged views and the ids below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.background, 1);
        sViewsWithIds.put(app.res.ResourceIds.content_container, 2);
        sViewsWithIds.put(app.res.ResourceIds.nav_btn, 3);
        sViewsWithIds.put(app.res.ResourceIds.left_icons, 4);
        sViewsWithIds.put(app.res.ResourceIds.component_top_bar_title, 5);
        sViewsWithIds.put(app.res.ResourceIds.right_icons, 6);
        sViewsWithIds.put(app.res.ResourceIds.nav_start_btn, 7);
        sViewsWithIds.put(app.res.ResourceIds.nav_start_title, 8);
    }
    public TopBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TopBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Slot order differs from argument order; for example, slot 5, the title, is passed
        // second. Each cast must match that view's type in the layout.
        super(bindingComponent, root, 0
            , (biz.i20.campuzcore.ui.widget.TopCropImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        // Clears the binding tag on the root once it is mapped; setRootTag then stores this
        // binding on the root view.
        this.topBarRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the bit turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one full-rebind bit; any non-zero value counts as pending.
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id; any other id returns false.
        if (app.res.BR.viewModel == variableId) {
            setToolbarState((app.topbar.TopBarComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarState(@Nullable app.topbar.TopBarComponent ToolbarState) {
        // Stores the component without requesting a rebind. No pass reads it, because
        // executeBindings binds nothing.
        this.toolbarState = ToolbarState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the superclass, so there is never a change to
        // handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
