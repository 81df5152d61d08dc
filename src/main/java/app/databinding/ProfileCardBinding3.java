/*
 * Holds an avatar image plus title and description containers for a profile card, and stores a
 * WorkshopForm model without binding any expressions to them. executeBindings only clears the
 * dirty flags. setItem stores the model silently, while setViewModel stores it and requests a
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import profile2.WorkshopForm;
import app.res.BR;
import res.R;

public class ProfileCardBinding3 extends ImageFrameBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged root; avatar, title_wrapper and description_wrapper take slots 1 to
        // 3, giving the 4 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.title_wrapper, 2);
        sViewsWithIds.put(R.id.description_wrapper, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public ProfileCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: avatar (slot 1), description wrapper
        // (slot 3), then title wrapper (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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

    /**
     * Reached from setVariable with BR.viewModel; it sets no flag and requests no rebind.
     */
    public void setItem(@Nullable WorkshopForm Item) {
        this.mViewModel = Item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((WorkshopForm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view is updated from mViewModel; the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(profile2.WorkshopForm viewModel) {
        // Stores the model and requests a rebind, whose pass only clears the flags again.
        this.mViewModel = viewModel;
        requestRebind();
    }
}
