/*
 * Binds the QR scanner screen. mapBindings finds the scanner view and a progress FrameLayout by
 * id, and the base class receives both, while this class keeps the ConstraintLayout root. No
 * observables are registered. setVariable routes only BR.viewModel to setViewModel, and a binding
 * pass only clears the dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.qrscan.QrUserSearchComponent;
import app.res.BR;
import app.res.ResourceIds;

public class QrScannerBinding extends QrScannerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirty;
    
    @NonNull
    private final ConstraintLayout mRoot;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 and 2, and slot 0 is the root, which gives the count of 3
        // below.
        sViewsWithIds.put(ResourceIds.component_user_point_search_by_qr_scanner_view, 1);
        sViewsWithIds.put(ResourceIds.progress_root, 2);
    }
    
    public QrScannerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private QrScannerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        super(bindingComponent, view, 0, (ZXingScannerView)array[1], (FrameLayout)array[2]);
        // -1 is immediately narrowed by invalidateAll to the single full-rebind bit 0x2.
        this.mDirty = -1L;
        (this.mRoot = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings run resets the word.
            return this.mDirty != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirty = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Zero observable slots were declared in the constructor, so there is never a field change
        // to handle.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        // Any other variable id returns false, and the value is not stored.
        if (BR.viewModel == n) {
            this.setViewModel((QrUserSearchComponent)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    @Override
    public void setViewModel(@Nullable final QrUserSearchComponent viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirty = 0L;
        }
    }
}
