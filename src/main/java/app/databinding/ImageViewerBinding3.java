/*
 * Binding for an image viewer: a SubsamplingScaleImageView and a ProgressBar inside a
 * ConstraintLayout, bound to a PhotoSlide. The only binding is a click listener on the image view,
 * attached on a full rebind, which calls refresh on whatever PhotoSlide is current when the click
 * happens. setViewModel raises its own bit and schedules a rebind. The listener reads the field
 * directly, so changing the PhotoSlide never needs the listener attached again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.res.BR;
import app.res.ResourceIds;

public class ImageViewerBinding3 extends ImageViewerBinding2 implements ClickListener.ClickHandler  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The progress bar, id pg, goes to slot 2; the image view at slot 1 is found by its
        // binding tag, and the root is slot 0.
        viewsWithIds.put(ResourceIds.pg, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public ImageViewerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ImageViewerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
        );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener is created once and reused; it forwards each click to onClick here with
        // source id 1.
        this.mCallback13 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only one that executeBindings acts on.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.evberex.PhotoSlide) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.evberex.PhotoSlide ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 records a new PhotoSlide, but executeBindings has nothing to redo for it,
            // because onClick reads mViewModel when the click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on the first pass and after invalidateAll, not on every
        // view-model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.mCallback13);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.evberex.PhotoSlide mViewModel = this.mViewModel;
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click before any PhotoSlide is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            mViewModel.refresh();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
