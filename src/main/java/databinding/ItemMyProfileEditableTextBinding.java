/*
 * Binds an editable profile text row, a label plus an edit text, to one TextFieldItem view model.
 * Setting the view model stores it, sets the single dirty bit and requests a rebind.
 * executeBindings then copies the item's title and current text into the views. On its first run
 * it also attaches a watcher that writes typed text back into the item's text input.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.EditTextBinding2;
import app.profile5.TextFieldItem;
import app.res.BR;
import biz.i20.campuzcore.base.util.widget.RemovableListenersEditText;

/**
 * Generated-form binding of layout item_my_profile_editable_text: maps the layout's views to the fields and holds its variables.
 */
public class ItemMyProfileEditableTextBinding extends EditTextBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array mapBindings returns; the private constructor
        // casts slot 1 to the label TextView and slot 2 to the edit text.
        sViewsWithIds.put(R.id.label_view, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
    }

    private long mDirtyFlags = -1L;
    private boolean mTextWatcherSet;

    public ItemMyProfileEditableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 holds the root view, and indexes 1 and 2 hold the two views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemMyProfileEditableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RemovableListenersEditText) bindings[2]);
        setRootTag(root);
        // Starts with the dirty bit set, so the first scheduled pass binds whatever view model has
        // been set by then.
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
            setViewModel((TextFieldItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TextFieldItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item's text input is not observed, so a change made to it from elsewhere reaches the
        // edit text only on the next rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The field's title and its current text.
        final TextFieldItem vm = this.viewModel;
        // With a null view model both views keep whatever they showed before.
        if (vm != null) {
            this.labelView.setText(vm.getTitle());
            // The equality check skips setText when the field already shows the item's text, so
            // the watcher below does not fire again and the cursor is not reset.
            if (!android.text.TextUtils.equals(vm.getTextInput().get(), this.editText.getText())) this.editText.setText(vm.getTextInput().get());
        }
        // The flag stops later passes from stacking more watchers, each of which would write the
        // same text again.
        if (!mTextWatcherSet) {
            mTextWatcherSet = true;
            // The typed text goes to the item's text input.
            this.editText.addTextChangedListener(new android.text.TextWatcher() {
                @Override public void beforeTextChanged(CharSequence t, int a, int b, int c) { }
                @Override public void onTextChanged(CharSequence t, int a, int b, int c) {
                    // The field is read when the text changes, so after setViewModel swaps the
                    // item, typing goes to the new item; with no view model, typed text is not
                    // stored anywhere.
                    if (viewModel != null) viewModel.getTextInput().set(t.toString());
                }
                @Override public void afterTextChanged(android.text.Editable e) { }
            });
        }
    }
}
