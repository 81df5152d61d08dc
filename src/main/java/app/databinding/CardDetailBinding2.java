/*
 * Holds the views of a card layout: a MaterialCardView with title, body text and a voted-status
 * text. The views arrive through the constructor and stay fixed for the life of the binding. The
 * VotePollItem is set through the abstract setter and read from the protected cardState field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.poll.VotePollItem;

public abstract class CardDetailBinding2 extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextView title;
    public final TextView text;
    public final TextView votedStatus;
    /**
     * Stays null until the subclass's setCardState stores a value; getCardState returns it as is.
     */
    protected VotePollItem cardState;

    protected CardDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
        , TextView title
        , TextView text
        , TextView votedStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.title = title;
        this.text = text;
        this.votedStatus = votedStatus;
    }
    public abstract void setCardState(VotePollItem cardState);

    public VotePollItem getCardState() {
        return cardState;
    }
}
