package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single plain View and two variables, label and count.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {

    protected String label;
    protected int count;

    public final View placeholderView;

    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, View placeholderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholderView = placeholderView;
    }

    public abstract void setLabel(String label);

    public abstract void setCount(int count);

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    /** The placeholder view as the countdown row names it: the status circle that pulses on air. */
    public View getCircle() {
        return placeholderView;
    }
}
