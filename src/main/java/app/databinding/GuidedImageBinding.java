/*
 * Binding that exposes six ImageViews and a Guideline from its root, with no variables. The
 * constructor forwards the root and field count to ViewDataBinding and stores each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidedImageBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final Guideline guideline;
    public final ImageView imageFive;
    public final ImageView imageSix;

    /**
     * The six ImageView arguments share a type, and the Guideline sits between imageFour and
     * imageFive, so only position matches each argument to its field.
     */
    protected GuidedImageBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                                 Guideline guideline, ImageView imageFive, ImageView imageSix) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.guideline = guideline;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
    }
}
