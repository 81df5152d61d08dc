/*
 * Binds one full-screen image view to a FullScreenBannerComponent model. The subclass supplies the
 * view and implements setViewModel. getViewModel returns the protected field, which is null until
 * the subclass sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.banner2.FullScreenBannerComponent;

public abstract class ImageBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    protected FullScreenBannerComponent viewModel;

    protected ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable FullScreenBannerComponent ViewModel);

    public FullScreenBannerComponent getViewModel() {
        return viewModel;
    }
}
