/*
 * Abstract data-binding base for a message layout. It holds two ConstraintLayouts, a LinearLayout,
 * an ImageView and three nested include bindings, plus a PlainMessageViewHolder variable.
 * ChannelScreenBinding is the concrete subclass that fills these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.PlainMessageViewHolder;

public abstract class ChannelMessageBinding extends ViewDataBinding {

    protected PlainMessageViewHolder message;

    public final ConstraintLayout footer;
    public final TextPairLayoutBinding forwardView;
    public final LinearLayout channelTextBinding;
    public final ImageView forwardedBinding;
    public final FlowLayoutBinding replyView;
    public final ConstraintLayout bubbleLayout;
    public final BaseMessageBinding textPart;

    /**
     * Each argument is stored as passed. The subclass decides which mapped view or include binding
     * goes to which field, so same-typed arguments must stay in this order.
     */
    protected ChannelMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout footer, TextPairLayoutBinding forwardView, LinearLayout channelTextBinding, ImageView forwardedBinding, FlowLayoutBinding replyView, ConstraintLayout bubbleLayout, BaseMessageBinding textPart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.forwardView = forwardView;
        this.channelTextBinding = channelTextBinding;
        this.forwardedBinding = forwardedBinding;
        this.replyView = replyView;
        this.bubbleLayout = bubbleLayout;
        this.textPart = textPart;
    }

    public abstract void setMessage(PlainMessageViewHolder message);

    public PlainMessageViewHolder getMessage() {
        return message;
    }
}
