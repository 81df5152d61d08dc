/*
 * Binding for a layout of five ImageViews and a ConstraintLayout named square, with an
 * AttachedImagesView variable. The image fields are declared in the order 4, 5, 1, 3, 2, and the
 * constructor stores each argument in the field of the same name. Subclasses implement
 * setViewModel, and getViewModel returns the protected field, which is null until a value is
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel5.AttachedImagesView;

public abstract class ImageGridBinding extends ViewDataBinding {

    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image1;
    public final ImageView image3;
    public final ImageView image2;
    public final ConstraintLayout square;
    protected AttachedImagesView viewModel;

    /**
     * All five images share one type, so argument order alone maps them to image4 through
     * image2.
     */
    protected ImageGridBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView image4, ImageView image5, ImageView image1, ImageView image3,
                               ImageView image2, ConstraintLayout square) {
        super(bindingComponent, root, localFieldCount);
        this.image4 = image4;
        this.image5 = image5;
        this.image1 = image1;
        this.image3 = image3;
        this.image2 = image2;
        this.square = square;
    }

    public abstract void setViewModel(AttachedImagesView viewModel);

    public AttachedImagesView getViewModel() {
        return viewModel;
    }
}
