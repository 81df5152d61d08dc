/*
 * Binds a frame layout holding one date text view to a DateHeaderHolder. mapBindings fills a
 * two-slot array: slot 1 goes to the superclass as the text view, and slot 0 is kept as the root.
 * The holder can arrive through setVariable, setItem or setViewHolder, and all three store it in
 * the same field. executeBindings writes nothing to the views and only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.channel.view.DateHeaderHolder;
import app.res.BR;
import app.res.ResourceIds;

public class DateItemBinding extends ChannelDateHeaderLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The date text view takes slot 1; slot 0 is the root frame layout.
        viewIds.put(ResourceIds.date, 1);
    }
    // views
    private final android.widget.FrameLayout dateView;

    // dirty flag
    private long dirtyFlags = -1;

    public DateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private DateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.dateView = (android.widget.FrameLayout) bindings[0];
        this.dateView.setTag(null);
        setRootTag(root);
        // runs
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Goes through setItem, which stores the holder without asking for a rebind, unlike
            // setViewHolder below.
            setItem((DateHeaderHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(DateHeaderHolder Item) {
        this.viewHolder = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views, so clearing the mask is the whole rebind; after
            // it, hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setViewHolder(app.channel.view.DateHeaderHolder viewHolder) {
        this.viewHolder = viewHolder;
        requestRebind();
    }
}
