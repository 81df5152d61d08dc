/*
 * Abstract data-binding base for a contact card with a root ConstraintLayout, an ImageView, a
 * MaterialCardView, a MaterialButton and four TextViews, bound to a ContactItem variable.
 * Alongside the public fields, it offers getters that return the same views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.contact.ContactItem;

public abstract class ProfileCardBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setItem and returned by getItem.
     */
    protected ContactItem item;

    public final ConstraintLayout rootLayout;
    public final ImageView avatarView;
    public final MaterialCardView cardView;
    public final MaterialButton actionButton;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneView;
    public final TextView addressText;

    /**
     * The four TextView parameters come last in a row. The subclass must pass them in this order,
     * since swapping two still compiles.
     */
    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout rootLayout, ImageView avatarView,
                                 MaterialCardView cardView, MaterialButton actionButton,
                                 TextView nameText, TextView emailText,
                                 TextView phoneView, TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneView = phoneView;
        this.addressText = addressText;
    }

    public abstract void setItem(ContactItem item);

    public ContactItem getItem() {
        return item;
    }

    // The card's views under the names the contact item reads them by (job is the address line).
    public ImageView getAvatar() {
        return avatarView;
    }

    /**
     * Returns actionButton, the only MaterialButton on the card.
     */
    public MaterialButton getChatButton() {
        return actionButton;
    }

    public TextView getName() {
        return nameText;
    }

    public TextView getEmail() {
        return emailText;
    }

    public TextView getPhone() {
        return phoneView;
    }

    public TextView getJob() {
        return addressText;
    }
}
