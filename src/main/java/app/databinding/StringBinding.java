/*
 * Holds one text variable and exposes no views. setText is left to a subclass, and getText returns
 * the protected field, which is null until that subclass writes it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StringBinding extends ViewDataBinding {

    protected String text;

    protected StringBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable String text);

    public String getText() {
        return text;
    }
}
