/*
 * Holds a ViewPager and a TabLayout for an AccessesComponent view model; the pager is passed
 * before the tabs, and getViewModel returns mViewModel after a subclass's setViewModel stores it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.accesses.AccessesComponent;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final ViewPager pager;
    public final TabLayout tabs;

    protected AccessesComponent mViewModel;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ViewPager pager
        ,TabLayout tabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }
    public abstract void setViewModel(AccessesComponent ViewModel);

    public AccessesComponent getViewModel() {
        return mViewModel;
    }
}
