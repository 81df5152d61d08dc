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
    public final TextView title;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView subtitle;

    protected MediaBoxItem tripItem;

    protected MediaBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ImageView statusIcon, MaterialCardView card, View divider, ImageView image, ImageView playIcon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.statusIcon = statusIcon;
        this.card = card;
        this.divider = divider;
        this.image = image;
        this.playIcon = playIcon;
        this.subtitle = subtitle;
    }

    public abstract void setTripItem(@Nullable MediaBoxItem tripItem);

    @Nullable
    public MediaBoxItem getTripItem() {
        return tripItem;
    }
}
