/*
 * Abstract binding made of two nested bindings, a CheckableBarrierBinding header and a
 * PostFullPresentationBinding section, plus a PostCommentViewHolder variable held in mPresenter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.comments.PostCommentViewHolder;

public abstract class PairedCardBinding extends ViewDataBinding {
    public final CheckableBarrierBinding mHeaderView;
    protected PostCommentViewHolder mPresenter;
    public final PostFullPresentationBinding mTabPager;

    /**
     * Both child bindings arrive already inflated, and this constructor only stores them.
     */
    protected PairedCardBinding(Object bindingComponent, View root, int localFieldCount, CheckableBarrierBinding headerView, PostFullPresentationBinding tabPager) {
        super(bindingComponent, root, localFieldCount);
        this.mHeaderView = headerView;
        this.mTabPager = tabPager;
    }

    public abstract void setPresenter(PostCommentViewHolder presenter);

    public PostCommentViewHolder getPresenter() {
        return mPresenter;
    }
}
