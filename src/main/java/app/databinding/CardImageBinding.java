/*
 * Data binding for a card with one image and two text views, bound to a CardBlockView variable
 * that a subclass stores on setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.bricks.CardBlockView;

public abstract class CardImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView title;
    public final MaterialCardView card;
    public final TextView text;
    protected CardBlockView viewModel;

    /**
     * The parameter imageView2 is assigned to the field imageView. The first TextView becomes
     * title and the second becomes text, told apart only by position.
     */
    protected CardImageBinding(Object obj, View view, int n, ImageView imageView2,
            MaterialCardView materialCardView, TextView textView,
            TextView textView2) {
        super(obj, view, n);
        imageView = imageView2;
        card = materialCardView;
        title = textView;
        text = textView2;
    }

    public abstract void setViewModel(CardBlockView viewModel);

    public CardBlockView getViewModel() {
        return viewModel;
    }
}
