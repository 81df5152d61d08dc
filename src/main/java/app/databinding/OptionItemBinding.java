/*
 * Abstract data-binding base exposing one MaterialButton, optionButton, fixed by the constructor;
 * no layout variables exist, so its text and click handling are set by code that holds the
 * binding.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class OptionItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton optionButton;

    protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton optionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionButton = optionButton;
    }
}
