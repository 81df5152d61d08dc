package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.ImageMessageViewHolder;

/**
 * Message row with three nested bindings (text pair, image grid, badges) and a FooterView;
 * mViewModel has no setter here.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    public final LinearLayout mActionsLayout;
    public final FlowLayoutBinding mBadgeView;
    public final ConstraintLayout mContentLayout;
    public final FooterView mStatusView;
    public final TextPairLayoutBinding mTextPairLayout;
    protected ImageMessageViewHolder mViewModel;
    public final ConstraintLayout mRootLayout;
    public final ImageView mIconView;
    public final ImageGridBinding mFooterView;

    /**
     * rootLayout and contentLayout are both ConstraintLayouts, passed first and fourth; the
     * compiler cannot catch them being swapped.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextPairLayoutBinding textPairLayout, LinearLayout actionsLayout, ConstraintLayout contentLayout, ImageView iconView, ImageGridBinding footerView, FlowLayoutBinding badgeView, FooterView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayout = rootLayout;
        this.mTextPairLayout = textPairLayout;
        this.mActionsLayout = actionsLayout;
        this.mContentLayout = contentLayout;
        this.mIconView = iconView;
        this.mFooterView = footerView;
        this.mBadgeView = badgeView;
        this.mStatusView = statusView;
    }
}
