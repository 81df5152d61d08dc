/*
 * Binding shape for a card layout with two action images, an icon and a title, plus one
 * AlertViewHolder variable named notice that only a subclass's setNotice writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.alert.AlertViewHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionArrow;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    protected AlertViewHolder notice;

    /**
     * Assigns the four views once; because they are final they cannot be swapped later, so a
     * different view tree needs a new binding instance.
     */
    protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionArrow, ImageView actionButton, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionArrow = actionArrow;
        this.actionButton = actionButton;
        this.icon = icon;
        this.title = title;
    }

    /**
     * getNotice reads the notice field, so it reflects a call here only if the implementation
     * stores into that field.
     */
    public abstract void setNotice(@Nullable AlertViewHolder notice);

    @Nullable
    public AlertViewHolder getNotice() {
        return notice;
    }
}
