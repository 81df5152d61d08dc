/*
 * Binds a layout holding one site link text with no variables or expressions; each binding pass
 * only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class SiteLinkBinding extends TitleTextBinding {


    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // views
    private final ConstraintLayout boundView0;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.site_link, 1);
    }

    public SiteLinkBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: root at 0 by tag and site_link at 1 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SiteLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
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
            // Bit 0x1 is the only bit used, and it is set here by the full invalidate.
            dirtyFlags = 0x1L;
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
        // Returns true for every id and ignores the value, so callers are told any variable was
        // accepted.
        return true;
    }
    @Override
    protected void executeBindings() {
        // Clearing the bits makes hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;}
    }
}
