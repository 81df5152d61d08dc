/*
 * Binds an image card whose description text follows an observable string held by the preview
 * model. setPreviewModel stores the holder, flags bit 0x2 and requests a rebind. executeBindings
 * then fetches the holder's ItemModel through getClickHandler, registers for its changes in local
 * slot 0 and writes its current value into descriptionText. Later changes to that ItemModel arrive
 * through onFieldChange, set bit 0x1 and trigger another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.state.ItemModel;
import app.res.BR;
import app.res.ResourceIds;
import app.synopsis.list.ImageSynopsisHolder;

public class ImageCardBinding extends ImageCardBindingBase {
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
        // Slots 2 and 3 are found by these ids. Slot 1 is descriptionText, whose tag the
        // constructor clears, and slot 0 is the root, giving a count of 4.
        sViewsWithIds.put(ResourceIds.preview, 2);
        sViewsWithIds.put(ResourceIds.image_right_constraint, 3);
    }
    
    public ImageCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private ImageCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 1 reserves one observable slot, used for the ItemModel registered in
        // executeBindings.
        super(bindingComponent, view, 1, (Guideline)array[3], (ImageView)array[2], (TextView)array[1]);
        this.mDirty = -1L;
        (this.mRoot = (ConstraintLayout)array[0]).setTag((Object)null);
        this.descriptionText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    private boolean onChangeImageState(final ItemModel itemModel, final int n) {
        // Only whole-object notifications (BR._all) are acted on. Any other property id returns
        // false and causes no rebind.
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x1L;
            return true;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirty != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are 0x1 for an ItemModel change, 0x2 for a replaced preview model and 0x4
            // for a full rebind. Setting 0x4 alone is enough because executeBindings tests the 0x7
            // mask.
            this.mDirty = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot 0 is the only registered observable, so any other slot id is ignored.
        if (n != 0) {
            return false;
        }
        return this.onChangeImageState((ItemModel)o, n2);
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        if (BR.viewModel == n) {
            this.setPreviewModel((ImageSynopsisHolder)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    @Override
    public void setPreviewModel(@Nullable final ImageSynopsisHolder previewModel) {
        this.previewModel = previewModel;
        synchronized (this) {
            // The bit is ORed in rather than assigned, so a pending ItemModel change (0x1) is not
            // lost.
            this.mDirty |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirty;
        synchronized (this) {
            // Reads and resets the dirty word under the lock. A change that arrives while views
            // are being written sets a fresh bit and schedules another pass.
            mDirty = this.mDirty;
            this.mDirty = 0L;
        }
        final ImageSynopsisHolder previewModel = this.previewModel;
        String s = null;
        // Any of the three bits makes this pass refresh the text. For example, mDirty 0x1 from an
        // ItemModel change gives changed 0x1, which is nonzero.
        final long changed = mDirty & 0x7L;
        if (changed != 0x0L) {
            ItemModel<String> value;
            if (previewModel != null) {
                value = previewModel.getClickHandler();
            }
            else {
                value = null;
            }
            // Re-registering moves the listener to the current ItemModel, or drops it when the
            // holder or its ItemModel is null.
            this.updateRegistration(0, value);
            if (value != null) {
                s = value.get();
            }
        }
        if (changed != 0x0L) {
            // When the holder or its ItemModel is null, s stays null and null is what the adapter
            // receives.
            BindingAdapters.setValue(this.descriptionText, s);
        }
    }
}
