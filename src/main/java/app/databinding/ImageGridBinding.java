package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel5.AttachedImagesView;

/**
 * Abstract base for five images in a ConstraintLayout.
 */
public abstract class ImageGridBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ConstraintLayout rootLayout;
    protected AttachedImagesView viewModel;

    /**
     * All five images share one type, so argument order alone maps them to imageOne through
     * imageFive.
     */
    protected ImageGridBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                               ImageView imageFive, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.rootLayout = rootLayout;
    }
}
