/*
 * Abstract binding for an image message row. It keeps five plain views and three nested child
 * bindings as public final fields, and an ImageMessageViewHolder in the protected mViewModel that
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.ImageMessageViewHolder;

/**
 * Message row with three nested bindings (text pair, image grid, badges) and a BaseMessageBinding;
 * mViewModel has no setter here.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    public final LinearLayout mFooterView;
    public final FlowLayoutBinding replyView;
    public final ConstraintLayout mStatusView;
    public final BaseMessageBinding textPart;
    public final TextPairLayoutBinding forwardView;
    protected ImageMessageViewHolder mViewModel;
    public final ConstraintLayout mBadgeView;
    public final ImageView mTextPairLayout;
    public final ImageGridBinding postImage;

    /**
     * Most arguments are stored under fields with other names: rootLayout goes to mBadgeView,
     * actionsLayout to mFooterView, contentLayout to mStatusView, iconView to mTextPairLayout,
     * textPairLayout to forwardView, footerView to postImage, badgeView to replyView and
     * statusView to textPart.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextPairLayoutBinding textPairLayout, LinearLayout actionsLayout, ConstraintLayout contentLayout, ImageView iconView, ImageGridBinding footerView, FlowLayoutBinding badgeView, BaseMessageBinding statusView) {
        super(bindingComponent, root, localFieldCount);
        this.mBadgeView = rootLayout;
        this.forwardView = textPairLayout;
        this.mFooterView = actionsLayout;
        this.mStatusView = contentLayout;
        this.mTextPairLayout = iconView;
        this.postImage = footerView;
        this.replyView = badgeView;
        this.textPart = statusView;
    }

    /**
     * getViewModel returns null until an implementation of this setter assigns mViewModel.
     */
    public abstract void setViewModel(ImageMessageViewHolder ViewModel);

    public ImageMessageViewHolder getViewModel() {
        return mViewModel;
    }
}
