/*
 * Binds the reply partial layout: seven views found by their ids are handed, slot by slot, to the
 * flow layout base, and the layout binds no variable. The dirty flag only records that a rebind
 * was asked for, and executing a bind just clears it because there are no expressions to evaluate.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.FlowLayoutBinding;

/**
 * Generated-form binding of layout channel_reply_partial: maps the layout's views to the fields and holds its variables.
 */
public class ChannelReplyPartialBinding extends FlowLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so only the id table below drives mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads; slot 0 is the root, so eight slots are
        // allocated for these seven views.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.post_attach, 2);
        sViewsWithIds.put(R.id.end_flow, 3);
        sViewsWithIds.put(R.id.icon_image, 4);
        sViewsWithIds.put(R.id.reply_message, 5);
        sViewsWithIds.put(R.id.reply_from, 6);
        sViewsWithIds.put(R.id.root_layout, 7);
    }

    /**
     * Stays nonzero from creation until the first executeBindings clears it, so hasPendingBindings
     * reports true until then.
     */
    private long mDirtyFlags = -1L;

    public ChannelReplyPartialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChannelReplyPartialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the id table above, because a mismatch would hand the wrong
        // view type to a cast and throw ClassCastException at creation.
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (Flow) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ConstraintLayout) bindings[7]);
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, since no view takes a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
