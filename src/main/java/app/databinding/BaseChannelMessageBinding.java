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
    public final View forwardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout textPart;
    @NonNull
    public final TextPairLayoutBinding textPair;
    @NonNull
    public final LinearLayout postImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bubbleLayout;
    @NonNull
    public final ImageView messageUserAvatar;
    @NonNull
    public final ImageView authorName;
    @NonNull
    public final ImageGridBinding imageGrid;
    @NonNull
    public final FlowLayoutBinding flowLayout;
    @NonNull
    public final BaseMessageBinding footer;
    @NonNull
    public final TextView replyView;
    protected PostMessageHolder holder;

    /**
     * The title comes first among eleven arguments. The private constructor of any subclass must
     * pass views in exactly this order, since several share a type.
     */
    protected BaseChannelMessageBinding(Object bindingComponent, View root, int localFieldCount
            , TextView replyView
            , View forwardView
            , androidx.constraintlayout.widget.ConstraintLayout textPart
            , TextPairLayoutBinding textPair
            , LinearLayout postImage
            , androidx.constraintlayout.widget.ConstraintLayout bubbleLayout
            , ImageView messageUserAvatar
            , ImageView authorName
            , ImageGridBinding imageGrid
            , FlowLayoutBinding flowLayout
            , BaseMessageBinding footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.replyView = replyView;
        this.forwardView = forwardView;
        this.textPart = textPart;
        this.textPair = textPair;
        this.postImage = postImage;
        this.bubbleLayout = bubbleLayout;
        this.messageUserAvatar = messageUserAvatar;
        this.authorName = authorName;
        this.imageGrid = imageGrid;
        this.flowLayout = flowLayout;
        this.footer = footer;
    }

    public abstract void setHolder(PostMessageHolder holder);

    public PostMessageHolder getHolder() {
        return holder;
    }
}
