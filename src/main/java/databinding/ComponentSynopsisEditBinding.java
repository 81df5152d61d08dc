/*
 * Connects the synopsis editing layout, an editor, three text views and a save view, to a
 * SynopsisEditFragment. Setting the viewModel stores it, sets the dirty bit and requests a rebind.
 * executeBindings then copies the fragment's description into the description view. It installs a
 * watcher that writes each edit back into that description and routes save clicks to submit. With
 * a null viewModel, the watcher and the click listener are cleared, and the shown text is left as
 * it was.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.R;
import app.databinding.EditTextsBinding;
import app.hashtag.SynopsisEditFragment;
import app.res.BR;

/**
 * Generated-form binding of layout component_synopsis_edit: maps the layout's views to the fields and holds its variables.
 */
public class ComponentSynopsisEditBinding extends EditTextsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editor, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.counter_text, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.save, 5);
    }

    private long mDirtyFlags = -1L;
    /**
     * Held only here, because the superclass constructor takes just the first four views.
     */
    private final View save;

    public ComponentSynopsisEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComponentSynopsisEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Slot 5 comes from the save id in sViewsWithIds. The cast accepts any view type.
        this.save = (View) bindings[5];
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
        if (BR.viewModel == variableId) {
            setViewModel((SynopsisEditFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynopsisEditFragment viewModel) {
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
        // The text field edits the description (two-way); the save button submits it.
        final SynopsisEditFragment vm = this.viewModel;
        // TextViewBindingAdapter.setText skips the write when the new text equals the current one.
        // So text that arrived through the watcher is not written back, and the cursor is not
        // reset.
        if (vm != null) TextViewBindingAdapter.setText(this.description, vm.getDescription().get());
        // The adapter replaces the watcher it installed on the previous pass, so repeated passes
        // never stack watchers. The lambda captures vm, so edits reach the model bound at this
        // pass.
        TextViewBindingAdapter.setTextWatcher(this.description, null, null, vm == null ? null : s -> vm.getDescription().set(s.toString()), null);
        // Passing null removes any earlier click listener, so a cleared viewModel leaves the save
        // view inert.
        this.save.setOnClickListener(vm == null ? null : v -> vm.submit());
    }
}
