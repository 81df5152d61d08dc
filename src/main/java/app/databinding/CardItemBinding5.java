/*
 * Holds the six views of a list card (cover and badge images, the card container, and title,
 * subtitle and date texts) together with a ListSectionItem model. A subclass passes the views in
 * when it is built, and the base ViewDataBinding is set up before any of them is stored. The
 * subclass also implements setViewModel, and getViewModel returns whatever that subclass stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.sections.ListSectionItem;
import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding5 extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    /**
     * Only a subclass's setViewModel writes this, so getViewModel returns null until then.
     */
    protected ListSectionItem viewModel;

    protected CardItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView coverImage
            , ImageView badgeImage
            , MaterialCardView cardView
            , TextView titleText
            , TextView subtitleText
            , TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(ListSectionItem viewModel);

    public ListSectionItem getViewModel() {
        return viewModel;
    }
}
