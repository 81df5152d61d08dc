package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.event.list.GalleryListItem;

/**
 * Binding for a gallery card; subclasses implement setItem and store the value in item.
 */
public abstract class CardItemBinding extends ViewDataBinding {

    protected GalleryListItem item;

    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final TextView titleText;

    /**
     * The three views are assigned once and cannot change afterwards.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialCardView cardView, ImageView imageView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setItem(GalleryListItem item);
}
