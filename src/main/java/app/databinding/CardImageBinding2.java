/*
 * Abstract binding for a card that holds an image and a caption, with a PlaceItem kept in
 * mPresenter for a subclass to bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.event.list.PlaceItem;

public abstract class CardImageBinding2 extends ViewDataBinding {
    public final MaterialCardView mCard;
    public final TextView mCaptionView;
    public final ImageView image;
    protected PlaceItem mPresenter;

    /**
     * The image view is the fifth argument and the caption the sixth, which is not the order the
     * fields are declared in.
     */
    protected CardImageBinding2(Object bindingComponent, View root, int localFieldCount, MaterialCardView card, ImageView imageView, TextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.mCard = card;
        this.image = imageView;
        this.mCaptionView = captionView;
    }

    /**
     * mPresenter stays null until an implementation of this setter assigns it.
     */
    public abstract void setPresenter(PlaceItem Presenter);

    public PlaceItem getPresenter() {
        return mPresenter;
    }
}
