package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.PlainMessageViewHolder;

/**
 * Base binding for a channel message layout. Subclasses pass in the mapped views and store the
 * message holder.
 */
public abstract class ChannelMessageBinding extends ViewDataBinding {

    /**
     * Protected so the subclass setter can assign it.
     */
    protected PlainMessageViewHolder message;

    public final ConstraintLayout rootLayout;
    public final TextPairLayoutBinding channelTextBinding;
    public final LinearLayout forwardedLayout;
    public final ImageView pointerView;
    public final FlowLayoutBinding forwardedBinding;
    public final ConstraintLayout bubbleLayout;
    public final FooterView footer;

    /**
     * Each view is assigned once here into a final field, so none can be swapped after
     * construction. Arguments are positional, so the subclass must pass them in this order.
     */
    protected ChannelMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextPairLayoutBinding channelTextBinding, LinearLayout forwardedLayout, ImageView pointerView, FlowLayoutBinding forwardedBinding, ConstraintLayout bubbleLayout, FooterView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.channelTextBinding = channelTextBinding;
        this.forwardedLayout = forwardedLayout;
        this.pointerView = pointerView;
        this.forwardedBinding = forwardedBinding;
        this.bubbleLayout = bubbleLayout;
        this.footer = footer;
    }
}
