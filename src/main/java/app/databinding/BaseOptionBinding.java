/*
 * Binding shape for an access-picker layout built from nested bindings: one IconTextsBinding and
 * three ImageTwoTextBinding instances, plus an AccessPickerView variable set through the abstract
 * setComponent.
 */
package app.databinding;

import access.picker.AccessPickerView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseOptionBinding extends ViewDataBinding {
    @NonNull
    public final IconTextsBinding actionTypePicker;
    /**
     * byGroup, byRole and byUser share one binding type, so each is a separate instance and the
     * compiler cannot catch code that picks the wrong field.
     */
    @NonNull
    public final ImageTwoTextBinding byGroup;
    @NonNull
    public final ImageTwoTextBinding byRole;
    @NonNull
    public final ImageTwoTextBinding byUser;

    protected AccessPickerView component;

    protected BaseOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, IconTextsBinding actionTypePicker, ImageTwoTextBinding byGroup, ImageTwoTextBinding byRole, ImageTwoTextBinding byUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionTypePicker = actionTypePicker;
        this.byGroup = byGroup;
        this.byRole = byRole;
        this.byUser = byUser;
    }

    public abstract void setComponent(@Nullable AccessPickerView component);

    @Nullable
    public AccessPickerView getComponent() {
        return component;
    }
}
