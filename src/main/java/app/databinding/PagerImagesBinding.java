package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.carousel.CarouselComponent;

/**
 * Base binding for a two-image pager. No setter is declared, so viewModel is set only by subclass
 * code.
 */
public abstract class PagerImagesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    protected CarouselComponent viewModel;

    /**
     * The arguments map one to one onto the public fields.
     */
    protected PagerImagesBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageOne
            , ImageView imageTwo
            , androidx.viewpager.widget.ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.pager = pager;
    }
}
