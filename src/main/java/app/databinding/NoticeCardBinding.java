/*
 * Binds a MaterialCardView notice whose icon, message, close button and action arrow are found by
 * view id and handed to BaseCardBinding. The layout has no binding expressions: the constructor
 * maps five views, and the pass that invalidateAll schedules only clears the dirty flags. An
 * AlertViewHolder can be given under BR.viewModel; setNotice stores it in the inherited notice
 * field without setting a dirty bit, notifying observers or requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.alert.AlertViewHolder;
import app.res.BR;
import app.res.ResourceIds;

public class NoticeCardBinding extends BaseCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final MaterialCardView mCard;

    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id claims a slot in the bindings array; slot 0 is the root card.
        sViewsWithIds.put(ResourceIds.icon, 1);
        sViewsWithIds.put(ResourceIds.message, 2);
        sViewsWithIds.put(ResourceIds.close, 3);
        sViewsWithIds.put(ResourceIds.action_arrow, 4);
    }

    public NoticeCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root card plus the four views registered by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag used; it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        if (BR.viewModel == variableId) {

            // A non-null value of another type throws ClassCastException; any other variable id
            // returns false without touching state.
            setNotice((AlertViewHolder) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setNotice(AlertViewHolder Notice) {

        // Nothing reads the stored notice in this class, so the views are not changed by this
        // call.
        this.notice = Notice;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on variables, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private NoticeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: action arrow (4), close (3), icon (1) and message (2) go
        // to BaseCardBinding in that sequence.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag mapBindings used to find the root card.
        this.mCard.setTag(null);
        setRootTag(root);
        // invalidate flag and pending bindings
        invalidateAll();
    }
}
