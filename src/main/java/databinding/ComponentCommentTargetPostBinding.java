/*
 * Binds component_comment_target_post, whose content comes from two included layouts,
 * component_comments_controls and post_full_presentation. These map to slots 1 and 2 and reach the
 * PairedCardBinding superclass as nested bindings. The only variable, presenter, is stored and
 * marks the binding dirty. Invalidation, the pending check and execution are passed down to the
 * nested bindings held in mHeaderView and mTabPager, so the whole card rebinds as one unit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.CheckableBarrierBinding;
import app.databinding.PairedCardBinding;
import app.databinding.PostFullPresentationBinding;
import app.res.BR;
import app.res.LayoutIds;
import ui.comments.PostCommentViewHolder;

/**
 * Generated-form binding of layout component_comment_target_post: maps the layout's views to the fields and holds its variables.
 */
public class ComponentCommentTargetPostBinding extends PairedCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The first argument is the slot of the view group holding the includes, here the root.
        // The two layout names pair by position with indices 1 and 2 and with their layout ids, so
        // the three arrays must stay in the same order.
        sIncludes.setIncludes(0, new String[] {"component_comments_controls", "post_full_presentation"}, new int[] {1, 2}, new int[] {LayoutIds.component_comments_controls, LayoutIds.post_full_presentation});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ComponentCommentTargetPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentCommentTargetPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckableBarrierBinding) bindings[1], (PostFullPresentationBinding) bindings[2]);
        // Registering each nested binding as contained ties it to this one, so a rebind request
        // from either child is routed through this binding.
        setContainedBinding(this.mHeaderView);
        setContainedBinding(this.mTabPager);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        mHeaderView.invalidateAll();
        mTabPager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding with work pending counts as pending for this binding too; this is
        // checked only after the own flag.
        if (mHeaderView.hasPendingBindings()) {
            return true;
        }
        if (mTabPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenter == variableId) {
            // If a non-null value of another type is passed under the presenter id, the cast
            // throws ClassCastException.
            setPresenter((PostCommentViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable PostCommentViewHolder presenter) {
        this.mPresenter = presenter;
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
        executeBindingsOn(mHeaderView);
        executeBindingsOn(mTabPager);
    }
}
