package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.TextMessageViewHolder;

/**
 * headerView and actionView are nested bindings of included layouts; footerView is a FooterView
 * instance.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final TextView nameText;
    public final View titleView;
    public final ConstraintLayout headerLayout;
    public final TextPairLayoutBinding headerView;
    public final LinearLayout contentLayout;
    public final ImageView avatar;
    public final ImageView badge;
    public final FlowLayoutBinding actionView;
    public final ConstraintLayout footerLayout;
    public final FooterView footerView;
    /**
     * No setter is declared here, so only a subclass writes this state.
     */
    protected TextMessageViewHolder profileState;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , View titleView
        , ConstraintLayout headerLayout
        , TextPairLayoutBinding headerView
        , LinearLayout contentLayout
        , ImageView avatar
        , ImageView badge
        , FlowLayoutBinding actionView
        , ConstraintLayout footerLayout
        , FooterView footerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.badge = badge;
        this.actionView = actionView;
        this.footerLayout = footerLayout;
        this.footerView = footerView;
    }

}
