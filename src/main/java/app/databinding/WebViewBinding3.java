/*
 * Shows a progress bar over a web view while a PaymentComponent reports that it is loading.
 * setViewModel sets bit 0x2, a change of the loading observable sets 0x1, and invalidateAll sets
 * 0x4. executeBindings snapshots and clears the bits, re-registers the loading observable and sets
 * the progress bar's visibility from its value. The web view is held but never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.BindingAdapters;
import app.component.PaymentComponent;
import app.res.BR;
import app.res.ResourceIds;
import app.state.ComposeState;

public class WebViewBinding3 extends WebViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The web view goes to slot 2 by id; the tagged progress bar is slot 1 and the root slot
        // 0, so mapBindings needs 3 slots.
        VIEW_ID_MAP.put(ResourceIds.web_view, 2);
    }


    private final ConstraintLayout mBoundView0;

    private long mDirtyFlags = -1L;

    public WebViewBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls in mask 0x7, so a full rebind re-reads the loading state.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading observable registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ComposeState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ComposeState viewModel, int fieldId) {
        // Only a BR._all notification sets 0x1; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel( PaymentComponent viewModel) {
        // Stored before the bit is set, so the triggered pass reads the new component.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set during the pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLoadingState = null;
        boolean viewModelLoadingStateBoolean = false;
        PaymentComponent viewModel = this.viewModel;

        // 0x7 covers all three bits, so any of them re-reads the loading state.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // The new component's observable replaces the old registration, so changes from
                // the old one no longer reach this binding.
                updateRegistration(0, viewModelLoadingState);


                // With a null component or a null observable the flag stays false, so the bar
                // hides.
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.get()
                    viewModelLoadingStateBoolean = viewModelLoadingState.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setVisible(this.progressBar, viewModelLoadingStateBoolean);
        }
    }

    private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, for the loading state.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        // Clears the tag the mapping pass used to find the progress bar.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
