/*
 * Binding shape with one TextView and a DateHeaderHolder variable, and no null annotations.
 * setViewHolder is left to subclasses, and getViewHolder returns the field, which is null until
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.channel.view.DateHeaderHolder;

/**
 * Base binding for one text view, with a DateHeaderHolder kept for subclasses.
 */
public abstract class ChannelDateHeaderLayoutBinding extends ViewDataBinding {
    public final TextView textView;

    protected DateHeaderHolder viewHolder;

    protected ChannelDateHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewHolder(DateHeaderHolder viewHolder);

    public DateHeaderHolder getViewHolder() {
        return viewHolder;
    }
}
