/*
 * Holds the views of a layout with a logo, a right-hand image, a caption text and a badge image.
 * An InstanceItem is the bound state: the abstract setImageState stores it and getImageState
 * returns the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.instance.ui.InstanceItem;

public abstract class ImagePairBinding3 extends ViewDataBinding {
    public final ImageView logo;
    public final ImageView rightImage;
    public final TextView captionText;
    public final ImageView badgeImage;
    /**
     * Null until setImageState in a subclass stores an item.
     */
    protected InstanceItem imageState;

    protected ImagePairBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logo
        , ImageView rightImage
        , TextView captionText
        , ImageView badgeImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.rightImage = rightImage;
        this.captionText = captionText;
        this.badgeImage = badgeImage;
    }

    /**
     * The abstract setter is where an implementation records the item and schedules the views to
     * be refreshed from it.
     */
    public abstract void setImageState(InstanceItem imageState);

    public InstanceItem getImageState() {
        return imageState;
    }
}
