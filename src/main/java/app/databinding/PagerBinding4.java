/*
 * Wraps a layout whose only view is a ViewPager, with a GroupedListComponent as bound state. The
 * abstract setter stores the component and the getter returns it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.pager.GroupedListComponent;

public abstract class PagerBinding4 extends ViewDataBinding {
    public final ViewPager viewPager;
    /**
     * Null until setPagerComponent in a subclass stores a component.
     */
    protected GroupedListComponent pagerComponent;

    protected PagerBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    public abstract void setPagerComponent(GroupedListComponent pagerComponent);

    public GroupedListComponent getPagerComponent() {
        return pagerComponent;
    }
}
