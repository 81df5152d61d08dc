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
    public final TextView footerView;
    public final View actionView;
    public final ConstraintLayout messageUserAvatar;
    public final TextPairLayoutBinding forwardView;
    public final LinearLayout authorName;
    public final ImageView avatarOverlay;
    public final ImageView headerView;
    public final FlowLayoutBinding replyView;
    public final ConstraintLayout pointer;
    public final BaseMessageBinding textPart;
    /**
     * No setter is declared here, so only a subclass writes this state.
     */
    protected TextMessageViewHolder profileState;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView footerView
        , View actionView
        , ConstraintLayout messageUserAvatar
        , TextPairLayoutBinding forwardView
        , LinearLayout authorName
        , ImageView avatarOverlay
        , ImageView headerView
        , FlowLayoutBinding replyView
        , ConstraintLayout pointer
        , BaseMessageBinding textPart
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerView = footerView;
        this.actionView = actionView;
        this.messageUserAvatar = messageUserAvatar;
        this.forwardView = forwardView;
        this.authorName = authorName;
        this.avatarOverlay = avatarOverlay;
        this.headerView = headerView;
        this.replyView = replyView;
        this.pointer = pointer;
        this.textPart = textPart;
    }

    public abstract void setProfileState(TextMessageViewHolder profileState);

    public TextMessageViewHolder getProfileState() {
        return profileState;
    }
}
