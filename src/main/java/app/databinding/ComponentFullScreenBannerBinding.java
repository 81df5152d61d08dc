/*
 * Base binding for a full-screen banner with one ImageView field and a FullScreenBannerComponent
 * variable, which a subclass sets through setViewModel and getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.banner2.FullScreenBannerComponent;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentFullScreenBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Protected so the subclass's setter can write it; it stays null until that setter runs, and
     * getViewModel then returns null.
     */
    protected FullScreenBannerComponent viewModel;

    protected ComponentFullScreenBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable FullScreenBannerComponent viewModel);

    @Nullable
    public FullScreenBannerComponent getViewModel() {
        return viewModel;
    }
}
