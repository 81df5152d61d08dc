/*
 * Abstract data-binding base for a card item with address and title text, arrow, start and stop
 * images, a divider and the card itself, plus one MediaBoxItem variable named tripItem that a
 * subclass's setTripItem stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.mediabox.MediaBoxItem;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class MediaBoxItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView start;
    @NonNull
    public final ImageView stop;
    @NonNull
    public final TextView title;

    /**
     * Null until setTripItem is called; getTripItem returns the stored reference.
     */
    protected MediaBoxItem tripItem;

    /**
     * Parameters follow the alphabetical order of the field names; the three ImageViews arrow,
     * start and stop share a type, so a swap among them still compiles.
     */
    protected MediaBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, ImageView arrow, MaterialCardView card, View divider, ImageView start, ImageView stop, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.arrow = arrow;
        this.card = card;
        this.divider = divider;
        this.start = start;
        this.stop = stop;
        this.title = title;
    }

    public abstract void setTripItem(@Nullable MediaBoxItem tripItem);

    @Nullable
    public MediaBoxItem getTripItem() {
        return tripItem;
    }
}
