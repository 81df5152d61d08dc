/*
 * Binds the favorite partial: a check box, a frame wrapper and a root linear layout are fetched
 * from the inflated root by id and passed to the superclass, and a single FavoritePartComponent
 * variable is held. Setting that variable, directly or through setVariable with BR.viewModel,
 * stores it, raises dirty bit 1 and schedules a rebind. executeBindings then just resets the
 * flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.bookmark.FavoritePartComponent;
import app.databinding.CheckableLayoutBinding;
import app.res.BR;

/**
 * Generated-form binding of layout partial_favorite: maps the layout's views to the fields and holds its variables.
 */
public class PartialFavoriteBinding extends CheckableLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorite_btn, 1);
        sViewsWithIds.put(R.id.part_wrapper, 2);
        sViewsWithIds.put(R.id.root_linear, 3);
    }

    private long mDirtyFlags = -1L;

    public PartialFavoriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root, and 1 to 3 come from the id table above, so
        // favorite_btn, part_wrapper and root_linear arrive as a CheckBox, FrameLayout and
        // LinearLayout in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartialFavoriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (FrameLayout) bindings[2], (LinearLayout) bindings[3]);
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value that is not a FavoritePartComponent,
            // while null is accepted and stored as is.
            setViewModel((FavoritePartComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FavoritePartComponent viewModel) {
        this.viewModel = viewModel;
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
        // Clearing to 0 is what makes hasPendingBindings report false until the next setter or
        // invalidateAll call.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
