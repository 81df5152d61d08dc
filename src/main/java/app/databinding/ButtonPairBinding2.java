package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.push.addressee.AddresseeFragment;

/**
 * Base binding for two MaterialButtons and two option rows. leftOption and rightOption are
 * bindings of included layouts.
 */
public abstract class ButtonPairBinding2 extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton optionRole;
    @NonNull
    public final ImageTextPairBinding leftOption;
    @NonNull
    public final ImageTextPairBinding rightOption;
    @NonNull
    public final com.google.android.material.button.MaterialButton optionSpecial;
    protected AddresseeFragment viewModel;

    /**
     * The argument order is left button, left option, right option, then right button.
     */
    protected ButtonPairBinding2(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.button.MaterialButton optionRole
            , ImageTextPairBinding leftOption
            , ImageTextPairBinding rightOption
            , com.google.android.material.button.MaterialButton optionSpecial
    ) {
        super(bindingComponent, root, localFieldCount);
        this.optionRole = optionRole;
        this.leftOption = leftOption;
        this.rightOption = rightOption;
        this.optionSpecial = optionSpecial;
    }

    /**
     * A null value is accepted.
     */
    public abstract void setViewModel(@Nullable AddresseeFragment addresseeFragment);

    public AddresseeFragment getViewModel() {
        return viewModel;
    }
}
