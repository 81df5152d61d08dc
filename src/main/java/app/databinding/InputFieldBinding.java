/*
 * Binds a ConstraintLayout row holding a checkbox (cb), a text input (writeIn) and its
 * TextInputLayout, and forwards text edits into an InputViewModel. The constructor maps the views,
 * creates a TextChangeListener with callee id 1 that calls back into this object, and calls
 * invalidateAll so the first executeBindings sees flag 0x2. That full pass tints the checkbox
 * transparent and installs the listener on writeIn. setViewModel later stores the model and sets
 * 0x1, which executeBindings has no branch for; onTextChanged reads the field on each edit, so a
 * model set afterwards still receives text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.callback.TextChangeListener;
import poll2.InputViewModel;
import app.res.BR;
import app.res.ResourceIds;
import app.widget.ButtonTints;

public class InputFieldBinding extends CheckableInputBinding implements TextChangeListener.TextChangeHandler {
    /**
     * Always null: this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout mRoot;
    /**
     * Created in the constructor with callee id 1 and installed on writeIn during the full
     * rebind.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback;

    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the TextInputLayout in slot 3, which the private constructor casts from
        // bindings[3].
        sViewsWithIds.put(ResourceIds.write_in_layout, 3);
    }

    public InputFieldBinding(DataBindingComponent bindingComponent, View root) {
        // Builds a four-slot array: slot 0 is the root ConstraintLayout, slots 1 and 2 hold the
        // tagged checkbox and edit text, slot 3 the view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped; executeBindings does
                // nothing for 0x1 anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Only BR.viewModel is accepted; other ids leave state unchanged and return false.
        if (BR.viewModel == variableId) {

            // A non-null value of another type throws ClassCastException here.
            setViewModel((InputViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(InputViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing to react to: the binding registers no observable fields (count 0 in the
        // constructor).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a bit set by another thread during this pass
            // stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x2, so the tint and the text listener are applied on the first
        // pass and after each later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            ButtonTints.setButtonTint(this.cb, ViewDataBinding.getColorFromResource(this.cb, android.R.color.transparent));
            // Only the on-text-changed callback is installed; the before-change, after-change and
            // inverse listeners are null.
            BindingAdapters.setTextBinding(this.writeIn, null, this.mCallback, null, null);
        }
    }

    @Override
    public final void onTextChanged(int calleeId, java.lang.CharSequence s, int start, int before, int count) {
        // Reading the field once means the null check and the setText call use the same model even
        // if setViewModel runs between them.
        InputViewModel viewModel1 = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel1) != (null);
        // With no model set, the edit is dropped; nothing holds it for a later model.
        if (viewModelJavaLangObjectNull) {

            viewModel1.setText(s);
        }
    }
    private InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the checkbox, edit text and input layout from slots 1, 2 and 3 to
        // CheckableInputBinding, with no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // Clears the tags mapBindings used to find these views.
        this.cb.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.writeIn.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback = new TextChangeListener(this, 1);
        // invalidate flag and pending bindings
        invalidateAll();
    }
}
