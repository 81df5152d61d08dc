/*
 * Binding for a layout whose root is a single RadioButton with nothing bound by expression, so a
 * rebind only clears the dirty bits. A SingleChoiceViewModel reaches the inherited viewModel field
 * two ways. setVariable under BR.viewModel goes through setOption, which only stores it.
 * setViewModel stores it and also schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import choicedialog.SingleChoiceViewModel;

/**
 * A single RadioButton with no expressions bound. viewModel is stored, but executeBindings never
 * reads it.
 */
public class RadioBinding extends RadioItemBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public RadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With one slot and no id map, slot 0 is the root, which is the radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private RadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[0]
        );
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, set by the constructor and by any later call to
                // invalidateAll.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setOption((choicedialog.SingleChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOption(SingleChoiceViewModel Option) {
        // The option is stored without asking for a rebind, unlike setViewModel below.
        this.viewModel = Option;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(choicedialog.SingleChoiceViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }
}
