/*
 * Binding that pairs a TabLayout named indicator with a ViewPager2, carrying an ImageSliderSection
 * variable. The constructor forwards to ViewDataBinding and stores both views, and nothing here
 * connects the tabs to the pages. Subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gallery.ImageSliderSection;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final TabLayout indicator;
    public final ViewPager2 pager;
    protected ImageSliderSection viewModel;

    protected TabPagerBinding2(Object bindingComponent, View root, int localFieldCount,
                               TabLayout indicator, ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.pager = pager;
    }

    public abstract void setViewModel(ImageSliderSection viewModel);

    public ImageSliderSection getViewModel() {
        return viewModel;
    }
}
