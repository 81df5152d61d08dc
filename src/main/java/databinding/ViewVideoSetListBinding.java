/*
 * Binds view_video_set_list: its single RecyclerView found by id goes to the
 * app.databinding.ViewVideoSetListBinding superclass, which has the same simple name. A
 * VideoViewHolder variable is stored in the inherited holder field. setHolder sets dirty bit 0 and
 * schedules a pass. executeBindings clears the bit and writes nothing to the list.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.res.BR;
import ui.video.VideoViewHolder;

/**
 * Generated-form binding of layout view_video_set_list: maps the layout's views to the fields and holds its variables.
 */
public class ViewVideoSetListBinding extends app.databinding.ViewVideoSetListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recycler_view is the only mapped id, at slot 1.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    private long mDirtyFlags = -1L;

    public ViewVideoSetListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 and the list's slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewVideoSetListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast fails with ClassCastException if recycler_view is not a RecyclerView in the
        // layout.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one flag, this simply sets bit 0 and schedules a pass.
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
        // Only BR.holder is accepted; null is stored as is, and any other id returns false.
        if (BR.holder == variableId) {
            setHolder((VideoViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHolder(@Nullable VideoViewHolder holder) {
        this.holder = holder;
        synchronized (this) {
            // The OR runs under the lock, so it cannot be lost to a concurrent clear in
            // executeBindings.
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
        // After this, hasPendingBindings returns false until the next setHolder or invalidateAll
        // call.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
