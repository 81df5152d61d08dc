/*
 * Binds the instance row to an InstanceItem held as imageState: logo, right_image, caption_text
 * and badge_image occupy slots 1 to 4 and reach the parent as three ImageViews and a TextView.
 * setVariable sends the imageState id to setImageState, which stores the item, sets dirty bit 0x1
 * under the instance lock and requests a rebind. invalidateAll does the same at construction, and
 * executeBindings resets the flags to zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ImagePairBinding3;
import app.instance.ui.InstanceItem;
import app.res.BR;

/**
 * Generated-form binding of layout item_instance: maps the layout's views to the fields and holds its variables.
 */
public class ItemInstanceBinding extends ImagePairBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.right_image, 2);
        sViewsWithIds.put(R.id.caption_text, 3);
        sViewsWithIds.put(R.id.badge_image, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemInstanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, because the highest table index is 4, for badge_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemInstanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Element 3 is the TextView and the others are ImageViews, so these casts depend on the
        // table keeping caption_text at index 3.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4]);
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
        if (BR.imageState == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and clears
            // imageState.
            setImageState((InstanceItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setImageState(@Nullable InstanceItem imageState) {
        this.imageState = imageState;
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
            // Resetting to zero rather than masking clears every bit at once.
            mDirtyFlags = 0;
        }
    }
}
