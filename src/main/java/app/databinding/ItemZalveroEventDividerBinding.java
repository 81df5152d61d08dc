/*
 * Abstract data-binding base exposing one contentText view and a DividerViewHolder variable;
 * setDivider is abstract, so a subclass stores and binds the holder that getDivider returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import obsanex.DividerViewHolder;

/**
 * Base binding for one text view. No setter for the divider field is declared here.
 */
public abstract class ItemZalveroEventDividerBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;
    /**
     * Null until a subclass's setDivider runs; getDivider returns it unchanged.
     */
    protected DividerViewHolder divider;

    protected ItemZalveroEventDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView contentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
    }

    public abstract void setDivider(DividerViewHolder divider);

    public DividerViewHolder getDivider() {
        return divider;
    }
}
