/*
 * Exposes the views of a video set list item layout as final fields, plus one bindable variable,
 * the VideoSetViewHolder. A concrete subclass passes the views to the constructor and implements
 * setHolder. getHolder returns the protected holder field, which is null until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import video.setlist.VideoSetViewHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ViewVideoSetListItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout expandableContainer;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final LinearLayout itemContainer;

    /**
     * Backing field for getHolder. It is declared protected, so the concrete binding can assign it
     * from setHolder.
     */
    protected VideoSetViewHolder holder;

    /**
     * The first three arguments go straight to ViewDataBinding. Each view is stored exactly as
     * passed, so callers must give the views in this parameter order.
     */
    protected ViewVideoSetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout expandableContainer, ImageView thumbnail, TextView duration, TextView title, TextView subtitle, LinearLayout itemContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableContainer = expandableContainer;
        this.thumbnail = thumbnail;
        this.duration = duration;
        this.title = title;
        this.subtitle = subtitle;
        this.itemContainer = itemContainer;
    }

    public abstract void setHolder(@Nullable VideoSetViewHolder holder);

    @Nullable
    public VideoSetViewHolder getHolder() {
        return holder;
    }
}
