/*
 * Binding base that extends ImageCardBindingBase with a preview image, a more button and a
 * SynopsisWithPreviewViewHolder presenter. getPresenter returns the protected field, which is null
 * until the abstract setPresenter stores one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import app.ui.adapter.SynopsisWithPreviewViewHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class SynopsisWithPreviewBinding extends ImageCardBindingBase {
    @NonNull
    public final ImageView preview;
    @NonNull
    public final ImageView moreButton;

    protected SynopsisWithPreviewViewHolder presenter;

    /**
     * The guideline, imageView and the TextView image go to ImageCardBindingBase; only preview and
     * moreButton are kept here.
     */
    protected SynopsisWithPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView imageView, TextView image, ImageView preview, ImageView moreButton) {
        super(_bindingComponent, _root, _localFieldCount, guideline, imageView, image);
        this.preview = preview;
        this.moreButton = moreButton;
    }

    public abstract void setPresenter(@Nullable SynopsisWithPreviewViewHolder presenter);

    @Nullable
    public SynopsisWithPreviewViewHolder getPresenter() {
        return presenter;
    }
}
