/*
 * Holds the views of a channel post message and the nested bindings for its text, forward, image
 * and reply parts. A subclass passes every view to the constructor, which stores them after
 * ViewDataBinding's own setup. setHolder is left to subclasses, and getHolder returns whatever the
 * protected holder field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.channel.view.PostMessageHolder;

/**
 * Base binding for a channel post message. forwardView, postImage and replyView are bindings of
 * included layouts. The holder field takes the place of a view model and has no setter.
 */
public abstract class BaseChannelMessageBinding extends ViewDataBinding {
    @NonNull
    public final View avatarOverlay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footer;
    @NonNull
    public final TextPairLayoutBinding forwardView;
    @NonNull
    public final LinearLayout imageGrid;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bubbleLayout;
    @NonNull
    public final ImageView messageUserAvatar;
    @NonNull
    public final ImageView pointer;
    @NonNull
    public final ImageGridBinding postImage;
    @NonNull
    public final FlowLayoutBinding replyView;
    /**
     * Another nested binding rather than a plain view; its own views are reached through it.
     */
    @NonNull
    public final BaseMessageBinding textPart;
    @NonNull
    public final TextView authorName;
    protected PostMessageHolder holder;

    /**
     * authorName is the first view argument but the last field declared. Arguments are matched to
     * fields by position at the call site, so any reordering must be made on both sides.
     */
    protected BaseChannelMessageBinding(Object bindingComponent, View root, int localFieldCount
            , TextView authorName
            , View avatarOverlay
            , androidx.constraintlayout.widget.ConstraintLayout footer
            , TextPairLayoutBinding forwardView
            , LinearLayout imageGrid
            , androidx.constraintlayout.widget.ConstraintLayout bubbleLayout
            , ImageView messageUserAvatar
            , ImageView pointer
            , ImageGridBinding postImage
            , FlowLayoutBinding replyView
            , BaseMessageBinding textPart
    ) {
        super(bindingComponent, root, localFieldCount);
        this.authorName = authorName;
        this.avatarOverlay = avatarOverlay;
        this.footer = footer;
        this.forwardView = forwardView;
        this.imageGrid = imageGrid;
        this.bubbleLayout = bubbleLayout;
        this.messageUserAvatar = messageUserAvatar;
        this.pointer = pointer;
        this.postImage = postImage;
        this.replyView = replyView;
        this.textPart = textPart;
    }

    /**
     * Abstract: the implementing subclass decides whether storing a holder also marks the binding
     * dirty or requests a rebind.
     */
    public abstract void setHolder(PostMessageHolder holder);

    public PostMessageHolder getHolder() {
        // Returns null until a subclass assigns holder.
        return holder;
    }
}
