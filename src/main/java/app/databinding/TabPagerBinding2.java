package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gallery.ImageSliderSection;

/**
 * Abstract base pairing a TabLayout with a ViewPager2.
 */
public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * Null until a subclass sets it through setViewModel.
     */
    protected ImageSliderSection viewModel;

    protected TabPagerBinding2(Object bindingComponent, View root, int localFieldCount,
                               TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(ImageSliderSection viewModel);
}
