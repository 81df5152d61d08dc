/*
 * Data binding for a layout with one TextView, bound to an EmptyDataViewHolder that a subclass
 * stores through setHolder and getHolder returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import emptystate.EmptyDataViewHolder;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;
    protected EmptyDataViewHolder holder;

    protected SingleTextBinding(Object obj, View view, int n, TextView textView2) {
        super(obj, view, n);
        textView = textView2;
    }

    public abstract void setHolder(EmptyDataViewHolder holder);

    public EmptyDataViewHolder getHolder() {
        return holder;
    }
}
