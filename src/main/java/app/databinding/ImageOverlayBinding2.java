/*
 * Holds the views of a FrameLayout that contains one image view, plus an AdvertisingViewHolder.
 * The layout binds no expressions, so executeBindings only clears the pending flags. setVariable
 * hands the holder for BR.viewModel to setImage, which stores it without marking anything dirty or
 * scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ads.banner.AdvertisingViewHolder;
import app.res.BR;
import app.res.ResourceIds;

public class ImageOverlayBinding2 extends ImageOverlayBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // The image view goes to slot 1 and the root FrameLayout to slot 0, so mapBindings needs 2
        // slots.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.image, 1);
    }


    private final FrameLayout mBoundView0;

    private long mDirtyFlags = -1L;

    public ImageOverlayBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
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
                // Bit 0x2 only makes hasPendingBindings report true until the next pass clears it.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setImage((AdvertisingViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the constructor passes 0 slots), so no change can arrive
        // here.
        return false;
    }

    public void setImage( AdvertisingViewHolder image) {
        // Only stored; no view reads it, so no rebind is needed.
        this.image = image;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private ImageOverlayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; slot 1 is the image view from VIEW_ID_MAP.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mBoundView0 = (android.widget.FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
