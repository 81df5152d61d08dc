/*
 * Abstract binding with no view fields and three variables, a click listener, a label and a list
 * position, held in protected fields that the subclass setters fill and the getters return.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableTextBinding extends ViewDataBinding {
    protected View.OnClickListener mClickListener;
    protected String mLabel;
    /**
     * This is 0 until setPosition runs, so getPosition cannot tell an unset position from position
     * 0.
     */
    protected int mPosition;

    protected ClickableTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setLabel(String label);

    public abstract void setPosition(int position);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getPosition() {
        return mPosition;
    }
}
