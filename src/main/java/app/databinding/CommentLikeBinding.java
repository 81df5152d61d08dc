/*
 * Binds a comment's action row: a ConstraintLayout root holding likes_amount and comments_amount
 * TextViews, a divider, a like CheckBox, a comment TextView and a Barrier, plus a
 * PostCommentViewHolder kept as contentState. mapBindings fills seven slots, with the root in 0
 * and the six registered ids in 1 to 6. The private constructor reorders these slots into the
 * parent's arguments. executeBindings only clears dirtyFlags, so storing a comment changes no
 * view. hasPendingBindings reports whether those flags are non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import app.res.ResourceIds;
import ui.comments.PostCommentViewHolder;

public class CommentLikeBinding extends CheckableBarrierBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, so the six ids take slots 1 to 6.
        viewsWithIds.put(ResourceIds.likes_amount, 1);
        viewsWithIds.put(ResourceIds.comments_amount, 2);
        viewsWithIds.put(ResourceIds.top_ui_barrier, 3);
        viewsWithIds.put(ResourceIds.divider, 4);
        viewsWithIds.put(ResourceIds.like, 5);
        viewsWithIds.put(ResourceIds.comment, 6);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public CommentLikeBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedViews, viewsWithIds));
    }

    private CommentLikeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (comment) is passed first and slot 3 (top_ui_barrier) last, matching the parent's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[2],
                (android.view.View) bindings[4],
                (android.widget.CheckBox) bindings[5],
                (android.widget.TextView) bindings[1],
                (androidx.constraintlayout.widget.Barrier) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag. It marks a full rebind and keeps hasPendingBindings() true until y() runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The viewModel id goes to setComment; other ids return false and store nothing.
            setComment((PostCommentViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComment(PostCommentViewHolder comment) {
        // Stores without setting a dirty bit or requesting a rebind; setContentState stores and
        // also requests one.
        this.contentState = comment;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass reads no field and writes no view.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setContentState(ui.comments.PostCommentViewHolder contentState) {
        this.contentState = contentState;
        requestRebind();
    }
}
