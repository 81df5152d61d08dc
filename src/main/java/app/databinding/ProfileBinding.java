package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.TextMessageViewHolder;

/**
 * headerView and actionView are nested bindings of included layouts; footerView is a BaseMessageBinding
 * instance.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final TextView textPart;
    public final View replyView;
    public final ConstraintLayout messageUserAvatar;
    public final TextPairLayoutBinding headerView;
    public final LinearLayout authorName;
    public final ImageView avatarOverlay;
    public final ImageView forwardView;
    public final FlowLayoutBinding actionView;
    public final ConstraintLayout pointer;
    public final BaseMessageBinding footerView;
    /**
     * No setter is declared here, so only a subclass writes this state.
     */
    protected TextMessageViewHolder profileState;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textPart
        , View replyView
        , ConstraintLayout messageUserAvatar
        , TextPairLayoutBinding headerView
        , LinearLayout authorName
        , ImageView avatarOverlay
        , ImageView forwardView
        , FlowLayoutBinding actionView
        , ConstraintLayout pointer
        , BaseMessageBinding footerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textPart = textPart;
        this.replyView = replyView;
        this.messageUserAvatar = messageUserAvatar;
        this.headerView = headerView;
        this.authorName = authorName;
        this.avatarOverlay = avatarOverlay;
        this.forwardView = forwardView;
        this.actionView = actionView;
        this.pointer = pointer;
        this.footerView = footerView;
    }

    public abstract void setProfileState(TextMessageViewHolder profileState);

    public TextMessageViewHolder getProfileState() {
        return profileState;
    }
}
