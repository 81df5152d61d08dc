package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a button row. toggle and container are bindings of included layouts.
 */
public abstract class ButtonRowBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ContainerBinding container;
    @NonNull
    public final View allRolesController;
    @NonNull
    public final ToggleBinding toggle;

    /**
     * toggle comes before container in the arguments, the reverse of their field order.
     */
    protected ButtonRowBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton button
            , ToggleBinding toggle
            , ContainerBinding container
            , View allRolesController
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.toggle = toggle;
        this.container = container;
        this.allRolesController = allRolesController;
    }
}
