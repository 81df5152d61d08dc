/*
 * Concrete binding for an item with an image and a description text, which shows the image state
 * string of the bound VideoSetViewHolder in the description. Setting the holder, or a change in
 * its observable state, marks dirtyFlags and requests a rebind. executeBindings takes and clears
 * the flags under the lock, re-registers the current state in slot 0, and writes its string, or
 * null, through BindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.state.ItemModel;
import app.res.BR;
import app.res.ResourceIds;
import videoset.VideoSetViewHolder;

/**
 * Shows the label of the holder's image state in description. Dirty bits: 1 means the state
 * changed, 2 means the holder was replaced, 4 means a full rebind.
 */
public class ImageItemBinding2 extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the image view is found by id, at slot 2; the root is slot 0 and the description is
     * slot 1.
     */
    private static final SparseIntArray viewIdsSparse = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdsSparse.put(ResourceIds.image, 2);
    }

    public ImageItemBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIdsSparse));
    }

    private ImageItemBinding2(DataBindingComponent component, View view, Object[] objArray) {
        super(component, view, 1, (ImageView) objArray[2], (TextView) objArray[1]);
        rootLayout = (ConstraintLayout) objArray[0];
        rootLayout.setTag(null);
        description.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only a BR._all notification sets bit 1. Other property ids return false, so no rebind is
     * requested.
     */
    private boolean markDirty(ItemModel component, int n) {
        boolean bl = false;
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            bl = true;
        }
        return bl;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        if (n != 0) {
            return false;
        }
        return markDirty((ItemModel) object, n2);
    }

    @Override
    public boolean setVariable(int n, Object object) {
        boolean bl = true;
        if (BR.viewModel == n) {
            setDetail((VideoSetViewHolder) object);
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public void setDetail(VideoSetViewHolder videoSetViewHolder) {
        detail = videoSetViewHolder;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        String string;
        ItemModel<String> state;
        // Flags are read and zeroed in one block, so a change during binding sets a fresh bit for
        // the next pass.
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        VideoSetViewHolder videoSetViewHolder = detail;
        string = null;
        // With no holder, state is null, so slot 0 is registered to nothing and the description
        // receives a null string.
        if ((l & 7) != 0L) {
            state = (videoSetViewHolder != null) ? (videoSetViewHolder.getImageState()) : null;
            updateRegistration(0, state);
            if (state != null) {
                string = state.get();
            }
        }
        if ((l & 7) != 0L) {
            BindingAdapters.setText(description, string);
        }
    }
}
