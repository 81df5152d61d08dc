/*
 * Binds a place card to one PlaceItemView source item. The card holds a title, thumbnail, icon,
 * address card, overlay, spacer, and a badge with its label. Setting the source item stores it,
 * sets the dirty bit and requests a rebind. executeBindings only clears that bit, so no view is
 * filled from the item here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ThumbnailCardBinding;
import app.res.BR;
import com.google.android.material.card.MaterialCardView;
import place.list.PlaceItemView;

/**
 * Generated-form binding of layout item_place: maps the layout's views to the fields and holds its variables.
 */
public class ItemPlaceBinding extends ThumbnailCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.overlay, 5);
        sViewsWithIds.put(R.id.spacer, 6);
        sViewsWithIds.put(R.id.badge, 7);
        // The eight ids take slots 1 to 8; the private constructor casts each slot to the view
        // type the superclass expects, so any reordering here must be matched there.
        sViewsWithIds.put(R.id.badge_label, 8);
    }

    private long mDirtyFlags = -1L;

    public ItemPlaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 plus the eight views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemPlaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the address, is cast to MaterialCardView, and slot 5, the overlay, to a plain
        // View; a view of another type in those slots throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (MaterialCardView) bindings[4], (View) bindings[5], (Space) bindings[6], (ImageView) bindings[7], (TextView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the sourceItem id is accepted; every other id returns false.
        if (BR.sourceItem == variableId) {
            setSourceItem((PlaceItemView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSourceItem(@Nullable PlaceItemView sourceItem) {
        this.sourceItem = sourceItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
