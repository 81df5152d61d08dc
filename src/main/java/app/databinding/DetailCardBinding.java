/*
 * Abstract data-binding base for a contact card layout with one ImageView and five TextViews,
 * bound to a UserContactsListItem variable. Subclasses implement setCard, and getCard reads back
 * the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import contacts.UserContactsListItem;

public abstract class DetailCardBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setCard and returned by getCard.
     */
    protected UserContactsListItem card;

    public final ImageView componentUserContactsListItemSmile;
    public final TextView commentTail;
    public final TextView componentUserContactsListItemPhone;
    public final TextView componentUserContactsListItemNote;
    public final TextView componentUserContactsListItemUsername;
    public final TextView componentUserContactsListItemEmail;

    /**
     * Five TextView parameters come in a row. The compiler cannot catch two of them being swapped,
     * so their order must match what the subclass passes.
     */
    protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView componentUserContactsListItemSmile, TextView commentTail, TextView componentUserContactsListItemPhone,
                                TextView componentUserContactsListItemNote, TextView componentUserContactsListItemUsername, TextView componentUserContactsListItemEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentUserContactsListItemSmile = componentUserContactsListItemSmile;
        this.commentTail = commentTail;
        this.componentUserContactsListItemPhone = componentUserContactsListItemPhone;
        this.componentUserContactsListItemNote = componentUserContactsListItemNote;
        this.componentUserContactsListItemUsername = componentUserContactsListItemUsername;
        this.componentUserContactsListItemEmail = componentUserContactsListItemEmail;
    }

    public abstract void setCard(UserContactsListItem card);

    public UserContactsListItem getCard() {
        return card;
    }
}
