package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.event.list.VideoItem;

/**
 * Base binding for two images in a container, bound to a VideoItem.
 */
public abstract class ImagePairBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView imageOne;
    public final ImageView imageTwo;

    protected VideoItem mViewModel;

    /**
     * imageOne comes before imageTwo. Both are ImageViews, so a swap is not caught at compile
     * time.
     */
    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView imageOne
        ,ImageView imageTwo
        ,ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.container = container;
    }
    public abstract void setViewModel(VideoItem ViewModel);
}
