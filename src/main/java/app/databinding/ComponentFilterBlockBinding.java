/*
 * Base binding for a filter block that exposes a GridLayout and a TextView from its layout and
 * declares no variables, so a subclass only passes the two views up through the constructor, which
 * stores them once in final fields.
 */
package app.databinding;

import android.view.View;
import androidx.gridlayout.widget.GridLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentFilterBlockBinding extends ViewDataBinding {
    @NonNull
    public final GridLayout layouts;
    @NonNull
    public final TextView vocabularyName;

    protected ComponentFilterBlockBinding(Object _bindingComponent, View _root, int _localFieldCount, GridLayout layouts, TextView vocabularyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layouts = layouts;
        this.vocabularyName = vocabularyName;
    }
}
