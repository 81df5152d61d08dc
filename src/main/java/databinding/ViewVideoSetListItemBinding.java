/*
 * Binds view_video_set_list_item: six views found by id go to the
 * app.databinding.ViewVideoSetListItemBinding superclass, which has the same simple name. Those
 * views are an expandable FrameLayout, a thumbnail ImageView, duration, title and subtitle
 * TextViews, and an item LinearLayout. A VideoSetViewHolder variable is stored in the inherited
 * holder field. setHolder sets dirty bit 0 and schedules a pass. executeBindings only clears the
 * bit and fills none of the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.res.BR;
import video.setlist.VideoSetViewHolder;

/**
 * Generated-form binding of layout view_video_set_list_item: maps the layout's views to the fields and holds its variables.
 */
public class ViewVideoSetListItemBinding extends app.databinding.ViewVideoSetListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots run from expandable_container at 1 to item_container at 6, in the order the
        // private constructor reads them.
        sViewsWithIds.put(R.id.expandable_container, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.item_container, 6);
    }

    private long mDirtyFlags = -1L;

    public ViewVideoSetListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slot 0 and the six mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewVideoSetListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type for its slot, for example duration at slot 3
        // as a TextView, or construction fails with ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit; the constructor calls this, so every new binding starts with
            // one pass pending.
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
        if (BR.holder == variableId) {
            // A null holder is accepted. A non-VideoSetViewHolder fails the cast, and any other id
            // returns false.
            setHolder((VideoSetViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHolder(@Nullable VideoSetViewHolder holder) {
        // Written before the dirty bit and the rebind request, so a pass scheduled by this call
        // sees the new holder.
        this.holder = holder;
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
            // Clears the only bit, so hasPendingBindings returns false until the holder is set
            // again or invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
}
