/*
 * Abstract data-binding base with a guideline, an image and a description text view plus one
 * ImageSynopsisHolder variable; setPreviewModel is left to a subclass, and setHolder forwards to
 * it so both names set the same variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import app.synopsis.list.ImageSynopsisHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ImageCardBindingBase extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView descriptionText;

    /**
     * Null until a subclass's setPreviewModel stores a holder; getPreviewModel returns the stored
     * reference as is.
     */
    protected ImageSynopsisHolder previewModel;

    protected ImageCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView image, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.image = image;
        this.descriptionText = descriptionText;
    }

    public abstract void setPreviewModel(@Nullable ImageSynopsisHolder previewModel);

    @Nullable
    public ImageSynopsisHolder getPreviewModel() {
        return previewModel;
    }

    /** The holder variable under the name the holder sets it by. */
    public void setHolder(@Nullable ImageSynopsisHolder holder) {
        // Null passes straight through to setPreviewModel, so the subclass alone decides what a
        // null holder means for the views.
        setPreviewModel(holder);
    }
}
