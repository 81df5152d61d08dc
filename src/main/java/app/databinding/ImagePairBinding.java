package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.event.list.VideoItem;

/**
 * Base binding for two images in a playBt, bound to a VideoItem.
 */
public abstract class ImagePairBinding extends ViewDataBinding {
    public final ConstraintLayout playBt;
    public final ImageView imageOne;
    public final ImageView leftImage;

    protected VideoItem mViewModel;

    /**
     * imageOne comes before leftImage. Both are ImageViews, so a swap is not caught at compile
     * time.
     */
    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView imageOne
        ,ImageView leftImage
        ,ConstraintLayout playBt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.leftImage = leftImage;
        this.playBt = playBt;
    }
    public abstract void setViewModel(VideoItem ViewModel);

    public VideoItem getViewModel() {
        return mViewModel;
    }
}
