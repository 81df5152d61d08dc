/*
 * Binding shape for a contest list card: a MaterialCardView, its LinearLayout container and five
 * TextViews. It holds a ContestListItem variable that subclasses store through setModel and
 * getModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import contest2.ContestListItem;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView place;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView registrationIndicator;
    @NonNull
    public final TextView instanceInfo;

    /**
     * Null until a subclass's setModel writes it, so getModel can return null before the first
     * bind.
     */
    protected ContestListItem model;

    /**
     * Five of the seven view parameters are TextViews, so argument order alone decides which one
     * becomes title, place, time, registrationIndicator or instanceInfo.
     */
    protected BaseRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, LinearLayout container, TextView title, TextView place, TextView time, TextView registrationIndicator, TextView instanceInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.title = title;
        this.place = place;
        this.time = time;
        this.registrationIndicator = registrationIndicator;
        this.instanceInfo = instanceInfo;
    }

    public abstract void setModel(@Nullable ContestListItem model);

    @Nullable
    public ContestListItem getModel() {
        return model;
    }
}
