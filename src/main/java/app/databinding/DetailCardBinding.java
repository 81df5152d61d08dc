package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import contacts.UserContactsListItem;

/**
 * Binding for a contact card; setCard is left to the subclass.
 */
public abstract class DetailCardBinding extends ViewDataBinding {

    protected UserContactsListItem card;

    public final ImageView avatarView;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView phoneText;
    public final ImageView badgeView;
    public final TextView statusText;

    /**
     * Four TextViews and two ImageViews are positional, so swapping two of the same type still
     * compiles; order must match the subclass.
     */
    protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatarView, TextView nameText, TextView subtitleText,
                                TextView phoneText, ImageView badgeView, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.phoneText = phoneText;
        this.badgeView = badgeView;
        this.statusText = statusText;
    }

    public abstract void setCard(UserContactsListItem card);
}
