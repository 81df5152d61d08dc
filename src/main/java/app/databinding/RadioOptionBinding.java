/*
 * Binds a single RadioButton, which is also the root, to a title string and a StateListDrawable.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * applies only the values whose bit or the 0x4 invalidate-all bit is set, the drawable through
 * BindingAdapters2.setBackground and the title through BindingAdapters.setText.
 */
package app.databinding;

import android.view.View;

public class RadioOptionBinding extends TitleIconBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no sparse table and no includes, mapBindings fills one slot, which holds the root
     * RadioButton.
     */
    private static final android.util.SparseIntArray SPARSE_INT_VIEWS = null;

    // views
    private final android.widget.RadioButton radioButton;

    public RadioOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INT_VIEWS));
    }
    private RadioOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // The root is the RadioButton itself. It is kept as a field here because the superclass
        // receives no views.
        this.radioButton = (android.widget.RadioButton) bindings[0];
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It appears in both masks used by executeBindings,
                // 0x6 and 0x5, so a full rebind applies both background and text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.title must carry a String and BR.backgroundDrawable a StateListDrawable, or the cast
        // throws. Other ids return false.
        if (app.res.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (app.res.BR.backgroundDrawable == variableId) {
            setBackgroundDrawable((android.graphics.drawable.StateListDrawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x1 marks a title change. notifyPropertyChanged informs observers of this
            // binding, and then requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.res.BR.title);
        super.requestRebind();
    }
    public void setBackgroundDrawable(android.graphics.drawable.StateListDrawable BackgroundDrawable) {
        // The drawable goes into stateIcon, the same field setStateIcon writes, and bit 0x2 marks
        // the change.
        this.stateIcon = BackgroundDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.res.BR.backgroundDrawable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made during binding set
            // fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = this.title;
        android.graphics.drawable.StateListDrawable viewModelBackgroundDrawable = this.stateIcon;

        // Example: after setTitle alone, dirtyFlags is 0x1. 0x1 & 0x6 is 0, so the background is
        // skipped, and 0x1 & 0x5 is nonzero, so only the text is set.
        if ((dirtyFlags & 0x6L) != 0) {
            adapters.BindingAdapters2.setBackground(this.radioButton, viewModelBackgroundDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            adapters.BindingAdapters.setText(this.radioButton, viewModelTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setStateIcon(android.graphics.drawable.StateListDrawable stateIcon) {
        // Has the same effect on the field and flag as setBackgroundDrawable, but calls no
        // notifyPropertyChanged.
        this.stateIcon = stateIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
}
