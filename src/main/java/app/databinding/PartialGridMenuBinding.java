/*
 * Abstract data-binding base with a GridLayout named options and a MaterialButton, plus two
 * variables, a MenuGridSection and a String text; each variable has an abstract setter a subclass
 * implements to store it and a getter returning the stored field.
 */
package app.databinding;

import android.view.View;
import androidx.gridlayout.widget.GridLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.place.MenuGridSection;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class PartialGridMenuBinding extends ViewDataBinding {
    @NonNull
    public final GridLayout options;
    @NonNull
    public final MaterialButton button;

    /**
     * Both variables start null and are set independently by their own setters.
     */
    protected MenuGridSection viewModel;

    protected String text;

    protected PartialGridMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, GridLayout options, MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.options = options;
        this.button = button;
    }

    public abstract void setViewModel(@Nullable MenuGridSection viewModel);

    @Nullable
    public MenuGridSection getViewModel() {
        return viewModel;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return text;
    }
}
