/*
 * Exposes the views of an image with a progress state: a background image, an overlay view, a
 * trailing image, a circular progress indicator and a status image. It declares no variables. The
 * constructor stores the five views in parameter order after the base binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final View progressOverlay;
    @NonNull
    public final ImageView trailingImage;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final ImageView statusImage;

    protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backgroundImage
            , View progressOverlay
            , ImageView trailingImage
            , CircularProgressIndicator progressIndicator
            , ImageView statusImage
    ) {
        // Three parameters are ImageView, so passing them in the wrong order compiles but binds
        // the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.progressOverlay = progressOverlay;
        this.trailingImage = trailingImage;
        this.progressIndicator = progressIndicator;
        this.statusImage = statusImage;
    }
}
