/*
 * Binds a ConstraintLayout screen holding a WebView and a ProgressBar, found by id and handed to
 * BaseWebBinding. It has no binding expressions: invalidateAll in the constructor sets flag 0x2,
 * and executeBindings only clears it. A UniversityAuthFragment can be given under BR.viewModel;
 * setPageState stores it in the inherited pageState field without setting a dirty bit or
 * requesting a rebind, so no view changes from it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.university2035.UniversityAuthFragment;
import app.res.BR;
import app.res.ResourceIds;

public class WebPageBinding2 extends BaseWebBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout mRoot;

    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view takes slot 1 and the progress bar slot 2; slot 0 is the root.
        sViewsWithIds.put(ResourceIds.university2035_auth_view, 1);
        sViewsWithIds.put(ResourceIds.progress, 2);
    }

    public WebPageBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, web view and progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag; it keeps hasPendingBindings true until the next pass.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // BR.viewModel carries the fragment here; any other id returns false with state unchanged.
        if (BR.viewModel == variableId) {

            // A non-null value of another type throws ClassCastException.
            setPageState((UniversityAuthFragment) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setPageState(UniversityAuthFragment PageState) {

        this.pageState = PageState;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on variables, so the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private WebPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the progress bar (slot 2) before the web view (slot 1), matching BaseWebBinding's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then records this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // invalidate flag and pending bindings
        invalidateAll();
    }
}
