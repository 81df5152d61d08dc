package app.databinding;

import android.view.View;

/**
 * Binds a FrameLayout root in slot 0 that holds the ProgressBar, which is mapped by the progress
 * id to slot 1.
 */
public class ProgressBinding2 extends ProgressBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray SPARSE_INT_VIEWS;

    static {
        SPARSE_INT_VIEWS = new android.util.SparseIntArray();
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.progress, 1);
    }


    public ProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the progress view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.S(bindingComponent, root, 2, INCLUDES, SPARSE_INT_VIEWS));
    }
    private ProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.progressContainer.setTag(null);
        a0(root);
        O();
    }
    @Override
    public void O() {
        synchronized(this) {
                // 0x1 is the only bit ever set in this class.
                mDirtyFlags = 0x1L;
        }
        Y();
    }

    @Override
    public boolean M() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean d0(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean T(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so only O() marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void y() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
