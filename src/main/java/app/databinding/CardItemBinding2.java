/*
 * Concrete binding in which a static id table tells mapBindings where to put the badge, time and
 * title views, and the constructor hands those views to CardItemBinding. A single dirty bit tracks
 * whether the GalleryListItem variable needs binding. setItem and invalidateAll set the bit and
 * request a rebind, hasPendingBindings reports it, and executeBindings clears it without writing
 * to any view.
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
import app.R;
import app.event.list.GalleryListItem;
import app.res.BR;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding of layout component_gallery_list_item: maps the layout's views to the fields and holds its variables.
 */
public class CardItemBinding2 extends CardItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: badge to 1, time to 2 and title to
        // 3. The constructor's casts depend on these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    /**
     * Starts as -1, with every bit set, so the binding counts as pending from creation; the
     * constructor's invalidateAll then narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 4 leaves slots 1 to 3 for the mapped views; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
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
        if (BR.item == variableId) {
            setItem((GalleryListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable GalleryListItem item) {
        this.item = item;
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
