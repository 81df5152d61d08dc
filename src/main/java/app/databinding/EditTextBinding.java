/*
 * Abstract data-binding base for a labelled input row with an EditText and a TextView. It holds
 * two String variables, hint and text, each set through its own abstract setter and read back
 * through a getter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

    protected String hint;
    protected String text;

    public final EditText editText;
    public final TextView labelText;

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              EditText editText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.labelText = labelText;
    }

    /**
     * Implemented by the subclass, which stores the value that getText returns.
     */
    public abstract void setText(String text);

    public abstract void setHint(String hint);

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }
}
