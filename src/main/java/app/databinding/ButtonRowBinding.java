package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a button row. allRolesController and container are bindings of included layouts.
 */
public abstract class ButtonRowBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ContainerBinding container;
    @NonNull
    public final View choices;
    @NonNull
    public final ToggleBinding allRolesController;

    /**
     * allRolesController comes before container in the arguments, the reverse of their field order.
     */
    protected ButtonRowBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton button
            , ToggleBinding allRolesController
            , ContainerBinding container
            , View choices
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.allRolesController = allRolesController;
        this.container = container;
        this.choices = choices;
    }
}
