package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.channel.view.PostMessageHolder;

/**
 * Base binding for a channel post message. textPair, imageGrid and flowLayout are bindings of
 * included layouts. The holder field takes the place of a view model and has no setter.
 */
public abstract class BaseChannelMessageBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final TextPairLayoutBinding textPair;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bubbleLayout;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageGridBinding imageGrid;
    @NonNull
    public final FlowLayoutBinding flowLayout;
    @NonNull
    public final FooterView footer;
    @NonNull
    public final TextView titleView;
    protected PostMessageHolder holder;

    /**
     * The title comes first among eleven arguments. The private constructor of any subclass must
     * pass views in exactly this order, since several share a type.
     */
    protected BaseChannelMessageBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , View divider
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , TextPairLayoutBinding textPair
            , LinearLayout actionsLayout
            , androidx.constraintlayout.widget.ConstraintLayout bubbleLayout
            , ImageView avatar
            , ImageView statusIcon
            , ImageGridBinding imageGrid
            , FlowLayoutBinding flowLayout
            , FooterView footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.textPair = textPair;
        this.actionsLayout = actionsLayout;
        this.bubbleLayout = bubbleLayout;
        this.avatar = avatar;
        this.statusIcon = statusIcon;
        this.imageGrid = imageGrid;
        this.flowLayout = flowLayout;
        this.footer = footer;
    }
}
