/*
 * Holds the views of a message row: author name, avatar and overlay, header and text containers, a
 * pointer image and the root ConstraintLayout, plus three nested bindings for included parts. The
 * subclass supplies all ten through the constructor. A TextMessageViewHolder is the bound state,
 * stored by the abstract setProfileState and returned by getProfileState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.TextMessageViewHolder;

/**
 * forwardView and replyView are nested bindings of included layouts; textPart is a BaseMessageBinding
 * instance.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final TextView authorName;
    /**
     * A plain View, not an ImageView; it sits alongside messageUserAvatar.
     */
    public final View avatarOverlay;
    public final ConstraintLayout textContainer;
    public final TextPairLayoutBinding forwardView;
    public final LinearLayout headerContainer;
    public final ImageView messageUserAvatar;
    public final ImageView pointer;
    public final FlowLayoutBinding replyView;
    /**
     * The same ConstraintLayout type as textContainer, but a separate view.
     */
    public final ConstraintLayout rootLayout;
    public final BaseMessageBinding textPart;
    /**
     * Null until setProfileState in a subclass stores a holder.
     */
    protected TextMessageViewHolder profileState;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView authorName
        , View avatarOverlay
        , ConstraintLayout textContainer
        , TextPairLayoutBinding forwardView
        , LinearLayout headerContainer
        , ImageView messageUserAvatar
        , ImageView pointer
        , FlowLayoutBinding replyView
        , ConstraintLayout rootLayout
        , BaseMessageBinding textPart
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorName = authorName;
        this.avatarOverlay = avatarOverlay;
        this.textContainer = textContainer;
        this.forwardView = forwardView;
        this.headerContainer = headerContainer;
        this.messageUserAvatar = messageUserAvatar;
        this.pointer = pointer;
        this.replyView = replyView;
        this.rootLayout = rootLayout;
        this.textPart = textPart;
    }

    /**
     * Implementations decide which of the nested bindings receive data from the holder.
     */
    public abstract void setProfileState(TextMessageViewHolder profileState);

    public TextMessageViewHolder getProfileState() {
        return profileState;
    }
}
