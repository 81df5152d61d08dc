/*
 * Binds the search bar layout, an edit text over a background view, to three variables: a click
 * listener, a focus listener and a SearchBarComponent view model. The two id-tagged views fill
 * slots 1 and 2 of a three-slot array. Each of the three setters stores its value and raises the
 * same single dirty bit, so setting any one schedules one full pass. executeBindings only clears
 * that bit and attaches neither the listeners nor the model to the views here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.EditFieldBinding;
import app.res.BR;
import app.search2.SearchBarComponent;

/**
 * Generated-form binding of layout component_search_bar: maps the layout's views to the fields and holds its variables.
 */
public class ComponentSearchBarBinding extends EditFieldBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        // The background is handed to the parent as a plain View, so any view type may carry this
        // id.
        sViewsWithIds.put(R.id.search_bar_background, 2);
    }

    private long mDirtyFlags = -1L;

    public ComponentSearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentSearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (View) bindings[2]);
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
        // The id is compared against each known variable in turn, and the first match casts and
        // stores the value. A value of the wrong type for its id throws ClassCastException, while
        // an unknown id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (BR.focusListener == variableId) {
            setFocusListener((View.OnFocusChangeListener) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((SearchBarComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setFocusListener(@Nullable View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
        synchronized (this) {
            // All setters share bit 0x1, so two setters called before a pass still lead to a
            // single rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchBarComponent viewModel) {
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
