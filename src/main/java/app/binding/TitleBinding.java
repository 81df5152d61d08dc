/*
 * Binds a title layout that has no bound expressions. The constructor looks up the act_title and
 * description views and the root, and later rebind passes only reset dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class TitleBinding extends TitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.act_title, 1);
        sViewIds.put(ViewIds.description, 2);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public TitleBinding(final DataBindingComponent bindingComponent, final View view) {
        // Three slots: 0 is the root ConstraintLayout, and act_title and description fill slots 1
        // and 2 per sViewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewIds));
    }

    private TitleBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Zero local fields means the binding observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
                // 0x1 is the only bit used; it keeps hasPendingBindings true until executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
