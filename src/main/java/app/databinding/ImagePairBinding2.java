/*
 * Binding that holds two ImageViews, leftImage and rightImage, and declares no variables. The
 * constructor forwards to ViewDataBinding and stores both, matched by argument position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding2 extends ViewDataBinding {

    public final ImageView leftImage;
    public final ImageView rightImage;

    protected ImagePairBinding2(Object bindingComponent, View root, int localFieldCount,
                                ImageView leftImage, ImageView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
