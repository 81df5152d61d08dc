package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.poll.VotePollItem;

/**
 * Card with title, body and footer texts. The state arrives through the abstract setter.
 */
public abstract class CardDetailBinding2 extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;
    protected VotePollItem cardState;

    protected CardDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
        , TextView titleText
        , TextView bodyText
        , TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }
    public abstract void setCardState(VotePollItem cardState);

}
