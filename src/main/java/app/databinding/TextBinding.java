/*
 * Binds a single TextView that is itself the layout root, so mapBindings needs one slot and no id
 * table. No observables are registered. setVariable passes BR.viewModel to setTextModel, which
 * stores the CalendarDayViewHolder, and a binding pass only clears the dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.calendar6.CalendarDayViewHolder;
import app.res.BR;

public class TextBinding extends TextBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirty;
    
    static {
        sIncludes = null;
        // Null because the only view is the root, which mapBindings places in slot 0 without an id
        // lookup.
        sViewsWithIds = null;
    }
    
    public TextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, TextBinding.sIncludes, TextBinding.sViewsWithIds));
    }
    
    private TextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        super(bindingComponent, view, 0, (TextView)array[0]);
        this.mDirty = -1L;
        // day is the root view, so its tag is cleared before setRootTag marks it with this
        // binding.
        this.day.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirty != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single full-rebind bit. hasPendingBindings stays true until executeBindings resets
            // it.
            this.mDirty = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        if (BR.viewModel == n) {
            this.setTextModel((CalendarDayViewHolder)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    public void setTextModel(@Nullable final CalendarDayViewHolder textModel) {
        this.textModel = textModel;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirty = 0L;
        }
    }
}
