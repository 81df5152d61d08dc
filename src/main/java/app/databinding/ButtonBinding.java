/*
 * Wraps one Button with a click listener and a text value; subclasses implement both setters, and
 * the getters only read back what those setters store in mClickListener and text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public final Button button;

    protected View.OnClickListener mClickListener;
    protected String text;

    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setClickListener(View.OnClickListener ClickListener);
    public abstract void setText(String text);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public String getText() {
        return text;
    }
}
