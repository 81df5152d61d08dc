/*
 * Stores the save and cancel buttons and the role and special option bindings handed to its
 * constructor. It keeps an AddresseeFragment in the view-model role, which subclasses set through
 * the abstract setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.push.addressee.AddresseeFragment;

/**
 * Base binding for two MaterialButtons and two option rows. optionRole and optionSpecial are
 * bindings of included layouts.
 */
public abstract class ComponentPushWorkshopAddresseeBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton save;
    @NonNull
    public final ImageTextPairBinding optionRole;
    @NonNull
    public final ImageTextPairBinding optionSpecial;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancel;
    /**
     * Holds a fragment rather than a model object. It is null until a subclass's setViewModel
     * stores one, and setViewModel accepts null.
     */
    protected AddresseeFragment viewModel;

    protected ComponentPushWorkshopAddresseeBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.button.MaterialButton save
            , ImageTextPairBinding optionRole
            , ImageTextPairBinding optionSpecial
            , com.google.android.material.button.MaterialButton cancel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.save = save;
        this.optionRole = optionRole;
        this.optionSpecial = optionSpecial;
        this.cancel = cancel;
    }

    public abstract void setViewModel(@Nullable AddresseeFragment addresseeFragment);

    /**
     * Returns the stored fragment, or null if none has been set.
     */
    public AddresseeFragment getViewModel() {
        return viewModel;
    }
}
