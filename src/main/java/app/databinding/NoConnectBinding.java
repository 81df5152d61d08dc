/*
 * Holds the views of a no-connection message (an icon, a title, a message and a refresh button)
 * under a ConstraintLayout root. None of them is bound to an expression, so executeBindings only
 * clears the pending flags. The holder given for BR.viewModel is stored in the holder field and
 * isn't applied to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listitems.ErrorConnectionEmptyItem;
import app.res.BR;
import app.res.ResourceIds;

public class NoConnectBinding extends NoConnectBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Four untagged views go to slots 1 to 4 by id; the root takes slot 0, so mapBindings
        // needs 5 slots.
        VIEW_ID_MAP.put(ResourceIds.no_connect_icon, 1);
        VIEW_ID_MAP.put(ResourceIds.no_connect_title, 2);
        VIEW_ID_MAP.put(ResourceIds.no_connect_message, 3);
        VIEW_ID_MAP.put(ResourceIds.refresh, 4);
    }


    private final ConstraintLayout mBoundView0;

    private long mDirtyFlags = -1L;

    public NoConnectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only marks work as pending; the next pass has nothing to write and just clears
                // it.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The viewModel variable is stored through setHolder.
            setHolder((ErrorConnectionEmptyItem.ErrorConnectionEmptyHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares 0 observable slots, so no field change is ever routed here.
        return false;
    }

    @Override
    public void setHolder( ErrorConnectionEmptyItem.ErrorConnectionEmptyHolder holder) {
        // No dirty bit is set and no rebind is requested, because nothing in the layout reads the
        // holder.
        this.holder = holder;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private NoConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon, 3 the message text, 2 the title and 4 the refresh button, as placed
        // by VIEW_ID_MAP.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flags.
        invalidateAll();
    }

}
