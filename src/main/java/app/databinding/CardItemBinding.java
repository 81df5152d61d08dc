/*
 * Abstract data-binding base for a card layout with a MaterialCardView, an ImageView and a
 * TextView, bound to a GalleryListItem variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.event.list.GalleryListItem;

public abstract class CardItemBinding extends ViewDataBinding {

    protected GalleryListItem item;

    public final MaterialCardView badge;
    public final ImageView time;
    public final TextView title;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialCardView badge, ImageView time, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.time = time;
        this.title = title;
    }

    /**
     * Implemented by the concrete binding, which stores the item that getItem returns.
     */
    public abstract void setItem(GalleryListItem item);

    public GalleryListItem getItem() {
        return item;
    }
}
