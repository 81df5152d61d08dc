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

    public final ConstraintLayout textPart;
    public final TextPairLayoutBinding channelTextBinding;
    public final LinearLayout forwardView;
    public final ImageView replyView;
    public final FlowLayoutBinding forwardedBinding;
    public final ConstraintLayout bubbleLayout;
    public final BaseMessageBinding footer;

    /**
     * Each view is assigned once here into a final field, so none can be swapped after
     * construction. Arguments are positional, so the subclass must pass them in this order.
     */
    protected ChannelMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout textPart, TextPairLayoutBinding channelTextBinding, LinearLayout forwardView, ImageView replyView, FlowLayoutBinding forwardedBinding, ConstraintLayout bubbleLayout, BaseMessageBinding footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textPart = textPart;
        this.channelTextBinding = channelTextBinding;
        this.forwardView = forwardView;
        this.replyView = replyView;
        this.forwardedBinding = forwardedBinding;
        this.bubbleLayout = bubbleLayout;
        this.footer = footer;
    }

    public abstract void setMessage(PlainMessageViewHolder message);

    public PlainMessageViewHolder getMessage() {
        return message;
    }
}
