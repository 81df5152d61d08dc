/*
 * Abstract data-binding base for a layout with two ImageViews, a FrameLayout, a TextView and a
 * root ConstraintLayout. It is bound to a RelTypePickerDialog variable named overlay.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.picker.RelTypePickerDialog;

public abstract class ImageOverlayBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setOverlay and returned by getOverlay.
     */
    protected RelTypePickerDialog overlay;

    public final ImageView imageView;
    public final ImageView overlayIcon;
    public final FrameLayout frameLayout;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;

    /**
     * imageView and overlayIcon are both ImageViews, so passing them in the wrong order would
     * compile and swap the fields.
     */
    protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView imageView, ImageView overlayIcon,
                                  FrameLayout frameLayout, TextView titleText,
                                  ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.overlayIcon = overlayIcon;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public abstract void setOverlay(RelTypePickerDialog overlay);

    public RelTypePickerDialog getOverlay() {
        return overlay;
    }
}
