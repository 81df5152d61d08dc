/*
 * Binding base for a labelled text field: one EditText and two String variables, label and value.
 * Each variable has an abstract setter and a getter that returns the protected field, and both
 * read as null until a subclass stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class TextInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText input;

    protected String label;

    protected String value;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return label;
    }

    public abstract void setValue(@Nullable String value);

    @Nullable
    public String getValue() {
        return value;
    }
}
