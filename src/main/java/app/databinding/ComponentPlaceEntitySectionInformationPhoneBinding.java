/*
 * Base binding that holds the two TextViews of a phone section, the number and its description,
 * and declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding two text views and no variables.
 */
public abstract class ComponentPlaceEntitySectionInformationPhoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final TextView phoneDescription;

    /**
     * phoneNumber comes before phoneDescription.
     */
    protected ComponentPlaceEntitySectionInformationPhoneBinding(Object bindingComponent, View root, int localFieldCount
            , TextView phoneNumber
            , TextView phoneDescription
    ) {
        // The fields are final, so this is the only place they are set; a subclass that swaps the
        // two TextViews at the call site still compiles.
        super(bindingComponent, root, localFieldCount);
        this.phoneNumber = phoneNumber;
        this.phoneDescription = phoneDescription;
    }
}
