/*
 * Holds a SubsamplingScaleImageView and a ProgressBar for a PhotoSlide view model; subclasses
 * implement setViewModel and getViewModel returns mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.evberex.PhotoSlide;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ImageViewerBinding2 extends ViewDataBinding {
    public final SubsamplingScaleImageView imageView;
    public final ProgressBar progressBar;

    /**
     * Stays null until a subclass's setViewModel assigns it.
     */
    protected PhotoSlide mViewModel;

    protected ImageViewerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,SubsamplingScaleImageView imageView
        ,ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
    public abstract void setViewModel(PhotoSlide ViewModel);

    public PhotoSlide getViewModel() {
        return mViewModel;
    }
}
