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
    public final LinearLayout postImage;
    public final FlowLayoutBinding mBadgeView;
    public final ConstraintLayout textPart;
    public final BaseMessageBinding mStatusView;
    public final TextPairLayoutBinding mTextPairLayout;
    protected ImageMessageViewHolder mViewModel;
    public final ConstraintLayout replyView;
    public final ImageView forwardView;
    public final ImageGridBinding mFooterView;

    /**
     * rootLayout and contentLayout are both ConstraintLayouts, passed first and fourth; the
     * compiler cannot catch them being swapped.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextPairLayoutBinding textPairLayout, LinearLayout actionsLayout, ConstraintLayout contentLayout, ImageView iconView, ImageGridBinding footerView, FlowLayoutBinding badgeView, BaseMessageBinding statusView) {
        super(bindingComponent, root, localFieldCount);
        this.replyView = rootLayout;
        this.mTextPairLayout = textPairLayout;
        this.postImage = actionsLayout;
        this.textPart = contentLayout;
        this.forwardView = iconView;
        this.mFooterView = footerView;
        this.mBadgeView = badgeView;
        this.mStatusView = statusView;
    }

    public abstract void setViewModel(ImageMessageViewHolder ViewModel);

    public ImageMessageViewHolder getViewModel() {
        return mViewModel;
    }
}
