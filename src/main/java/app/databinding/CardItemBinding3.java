package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.cards.CardViewModel;

/**
 * Base for a card with an image, a title, a subtitle and an action button.
 */
public abstract class CardItemBinding3 extends ViewDataBinding {
    public final TextView title;
    public final TextView ok;
    public final ImageView message;
    public final MaterialCardView card;
    public final MaterialButton icon;
    protected CardViewModel viewModel;

    /**
     * The first TextView is the title and the second is the subtitle. They are told apart only by
     * position.
     */
    protected CardItemBinding3(Object obj, View view, int n,
            MaterialCardView materialCardView, ImageView imageView2,
            TextView textView, MaterialButton materialButton, TextView textView2) {
        super(obj, view, n);
        card = materialCardView;
        message = imageView2;
        title = textView;
        icon = materialButton;
        ok = textView2;
    }

    public abstract void setViewModel(CardViewModel cardViewModel);

    public CardViewModel getViewModel() {
        return viewModel;
    }
}
