/*
 * Holds the views of a user list screen: a root RelativeLayout, avatar, name text, a FlexboxLayout
 * of tags, an actions row, a RecyclerView inside a SwipeRefreshLayout, and two nested
 * CheckableTextBinding holders. Besides the abstract setter and getter for the
 * MeetingUserEducationFragment state, two static bind methods attach a binding to a view already
 * inflated from the component_list_user_education layout. The one-argument form uses the default
 * binding component and delegates to the two-argument form.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;

import app.listing.MeetingUserEducationFragment;
import app.res.LayoutIds;

public abstract class UserListBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final FlexboxLayout tagsLayout;
    public final LinearLayout actionsLayout;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Header and footer use the same nested binding type, so each has its own copy of that
     * layout's views.
     */
    public final CheckableTextBinding headerHolder;
    public final CheckableTextBinding footerHolder;
    /**
     * Null until setUserState in a subclass stores a value.
     */
    protected MeetingUserEducationFragment userState;

    protected UserListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , ImageView avatarImage
        , TextView nameText
        , FlexboxLayout tagsLayout
        , LinearLayout actionsLayout
        , RecyclerView list
        , SwipeRefreshLayout refreshLayout
        , CheckableTextBinding headerHolder
        , CheckableTextBinding footerHolder
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.tagsLayout = tagsLayout;
        this.actionsLayout = actionsLayout;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.headerHolder = headerHolder;
        this.footerHolder = footerHolder;
    }
    public abstract void setUserState(MeetingUserEducationFragment userState);
    public static UserListBinding bind(View view) {
        // Uses DataBindingUtil's default component, which stays null unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserListBinding bind(View view, Object component) {
        // Binds against the component_list_user_education layout id; the cast assumes that layout
        // yields a UserListBinding.
        return (UserListBinding)ViewDataBinding.bind(component, view, LayoutIds.component_list_user_education);
    }

    public MeetingUserEducationFragment getUserState() {
        return userState;
    }
}
