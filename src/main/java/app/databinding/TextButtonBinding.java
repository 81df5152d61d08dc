/*
 * Binds a Button that is itself the root to a text string and a click listener. Each setter stores
 * its value, sets its own dirty bit, notifies the matching BR id and requests a rebind.
 * executeBindings then reapplies only the property whose bit is set, while bit 0x4 forces both on
 * a full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;
import app.res.BR;

public class TextButtonBinding extends ButtonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the only view is the root Button in slot 0.
        sViewsWithIds = null;
    }

    public TextButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks of executeBindings, so the first pass sets both the
                // listener and the text, even while they are still null.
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
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        // Uses text bit 0x1, so setting the text leaves the click listener untouched.
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read after the flags are cleared, so a setter racing this pass sets its
        // bit again and causes another pass.
        java.lang.String Text = text;
        android.view.View.OnClickListener ClickListener = mClickListener;
        // 0x6 is listener (0x2) or full refresh; a null listener is passed through as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setOnClickListener(ClickListener);
        }
        // 0x5 is text (0x1) or full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.button, Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Text
        flag 1 (0x2L): ClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
