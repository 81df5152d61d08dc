/*
 * Binds the grid-menu partial: a GridLayout with id options and a MaterialButton with id button
 * are taken from the inflated root and handed to the superclass of the same simple name in
 * app.databinding. Two variables are held, a text string and a MenuGridSection view model. Each
 * setter stores its value, flags bit 1 and requests a rebind, and setVariable routes BR.text and
 * BR.viewModel to them. executeBindings only clears the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.place.MenuGridSection;
import app.res.BR;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout partial_grid_menu: maps the layout's views to the fields and holds its variables.
 */
public class PartialGridMenuBinding extends app.databinding.PartialGridMenuBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options, 1);
        sViewsWithIds.put(R.id.button, 2);
    }

    private long mDirtyFlags = -1L;

    public PartialGridMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialGridMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid is cast to the AndroidX GridLayout, so a platform android.widget.GridLayout in
        // the layout would throw ClassCastException here.
        super(bindingComponent, root, 0, (androidx.gridlayout.widget.GridLayout) bindings[1], (MaterialButton) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The checks run in order and return at the first match. An id matching neither returns
        // false and stores nothing.
        if (BR.text == variableId) {
            setText((String) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((MenuGridSection) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MenuGridSection viewModel) {
        // Null is stored as is; a value of another type would already have failed the cast in
        // setVariable.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
