/*
 * Binding for a layout whose root is a single TextView, tvTitle, with nothing bound by expression,
 * so a rebind only clears the dirty bits. A HashTagViewHolder goes into the inherited viewModel
 * field two ways. setVariable under BR.viewModel uses setTitle, which only stores it. setViewModel
 * stores it and also schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hashtag2.HashTagViewHolder;
import app.res.BR;

public class TextBinding3 extends LabelBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public TextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With one slot and no id map, slot 0 is the root, which is tvTitle itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private TextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use, set by the constructor and by any later call to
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
            setTitle((app.hashtag2.HashTagViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(HashTagViewHolder Title) {
        // The holder is stored without asking for a rebind, unlike setViewModel below.
        this.viewModel = Title;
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
    public void setViewModel(app.hashtag2.HashTagViewHolder viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }
}
