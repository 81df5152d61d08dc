package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import profile2.WorkshopForm;

/**
 * Base binding exposing one image view and two frames for a WorkshopForm. It declares no abstract
 * setter for mViewModel.
 */
public abstract class ImageFrameBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    protected WorkshopForm mViewModel;

    protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView imageView
        ,FrameLayout leftFrame
        ,FrameLayout rightFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }
}
