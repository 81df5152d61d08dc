/*
 * Data binding for a card layout: a MaterialCardView, a ConstraintLayout, four text views and two
 * image views, all held as final fields. A ProgramItemHolder variable is set by subclasses and
 * returned by getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.program2.ProgramItemHolder;

public abstract class CardDetailBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final MaterialCardView card;
    public final TextView fourthText;
    public final ConstraintLayout contentLayout;
    protected ProgramItemHolder viewModel;

    /**
     * The views arrive in a different order from the fields: both images first, then the card, the
     * layout and the four texts. Any change to this argument list must be kept in step with the
     * assignments below.
     */
    protected CardDetailBinding(Object obj, View view, int n, ImageView imageView,
            ImageView imageView2, MaterialCardView materialCardView,
            ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3,
            TextView textView4) {
        super(obj, view, n);
        firstText = textView;
        secondText = textView2;
        thirdText = textView3;
        firstImage = imageView;
        secondImage = imageView2;
        card = materialCardView;
        fourthText = textView4;
        contentLayout = constraintLayout;
    }

    public abstract void setViewModel(ProgramItemHolder programItemHolder);

    public ProgramItemHolder getViewModel() {
        return viewModel;
    }
}
