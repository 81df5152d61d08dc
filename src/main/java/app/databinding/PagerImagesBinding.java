/*
 * Base binding for an image carousel: a ViewPager with left and right arrow ImageViews. It carries
 * a CarouselComponent view model that subclasses set through setViewModel and getViewModel
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.carousel.CarouselComponent;

public abstract class PagerImagesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowLeft;
    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected CarouselComponent viewModel;

    /**
     * The two arrows come before the pager, the same order as the fields.
     */
    protected PagerImagesBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView arrowLeft
            , ImageView arrowRight
            , androidx.viewpager.widget.ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.pager = pager;
    }

    public abstract void setViewModel(CarouselComponent viewModel);

    public CarouselComponent getViewModel() {
        return viewModel;
    }
}
