package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding base of a section card in a list: name, places, time, program badge and
 * the arrow shown when the section opens something.
 */
public abstract class ListSectionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView places;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView arrow;

    protected ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView card, TextView text, TextView places, TextView time, ImageView badge,
            ImageView arrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.text = text;
        this.places = places;
        this.time = time;
        this.badge = badge;
        this.arrow = arrow;
    }
}
