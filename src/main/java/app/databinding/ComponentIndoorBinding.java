/*
 * Base binding for an indoor component that exposes four views and no variables; one of them,
 * snippet, is the binding of an included layout (a CardItemBinding4) rather than a plain view.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentIndoorBinding extends ViewDataBinding {
    @NonNull
    public final CardItemBinding4 snippet;
    @NonNull
    public final app.polygon.PolygonImageView image;
    @NonNull
    public final View componentIndoorChangeRoom;
    @NonNull
    public final View search;

    /**
     * componentIndoorChangeRoom and search are both plain View, so swapping those two arguments
     * compiles but binds each field to the other's view.
     */
    protected ComponentIndoorBinding(Object _bindingComponent, View _root, int _localFieldCount, CardItemBinding4 snippet, app.polygon.PolygonImageView image, View componentIndoorChangeRoom, View search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.snippet = snippet;
        this.image = image;
        this.componentIndoorChangeRoom = componentIndoorChangeRoom;
        this.search = search;
    }
}
