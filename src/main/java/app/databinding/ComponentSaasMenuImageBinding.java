/*
 * Base binding for a menu image component with an ImageView and two TextViews, title and initials,
 * plus a SaasMenuImageComponent variable that a subclass sets through setComponent and
 * getComponent reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.instance.ui.SaasMenuImageComponent;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentSaasMenuImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView initials;

    protected SaasMenuImageComponent component;

    /**
     * title and initials are both TextViews stored by position, so a swapped call compiles yet
     * fills the wrong view.
     */
    protected ComponentSaasMenuImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, TextView initials) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.initials = initials;
    }

    public abstract void setComponent(@Nullable SaasMenuImageComponent component);

    @Nullable
    public SaasMenuImageComponent getComponent() {
        return component;
    }
}
