/*
 * Binds a trip list item rooted at a MaterialCardView. Six views found by id (start and stop
 * images, divider, title, address, arrow) go to the base class along with the card itself. No
 * observables are tracked. setTripItem stores the MediaBoxItem received through BR.viewModel, and
 * executeBindings only clears the dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.mediabox.MediaBoxItem;
import app.res.BR;
import app.res.ResourceIds;

public class TripItemBinding extends MediaBoxItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirty;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 6 after the root card in slot 0, which gives the count of 7.
        sViewsWithIds.put(ResourceIds.start, 1);
        sViewsWithIds.put(ResourceIds.stop, 2);
        sViewsWithIds.put(ResourceIds.divider, 3);
        sViewsWithIds.put(ResourceIds.title, 4);
        sViewsWithIds.put(ResourceIds.address, 5);
        sViewsWithIds.put(ResourceIds.arrow, 6);
    }
    
    public TripItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private TripItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The card passed here is slot 0, the root, which is why the tag is cleared on card below.
        super(bindingComponent, view, 0, (TextView)array[5], (ImageView)array[6], (MaterialCardView)array[0], (View)array[3], (ImageView)array[1], (ImageView)array[2], (TextView)array[4]);
        this.mDirty = -1L;
        this.card.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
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
            // 0x2 is the only dirty bit used. hasPendingBindings stays true until the next
            // executeBindings.
            this.mDirty = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        if (BR.viewModel == n) {
            // A non-null value that is not a MediaBoxItem makes this cast throw
            // ClassCastException.
            this.setTripItem((MediaBoxItem)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    public void setTripItem(@Nullable final MediaBoxItem tripItem) {
        this.tripItem = tripItem;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirty = 0L;
        }
    }
}
