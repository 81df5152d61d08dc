/*
 * Abstract data-binding base for a layout with a ViewPager and a TextView. It declares no
 * variables, so subclasses have no setter to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBinding extends ViewDataBinding {

    public final ViewPager componentSliderViewPager;
    public final TextView emptyMessage;

    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ViewPager componentSliderViewPager, TextView emptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentSliderViewPager = componentSliderViewPager;
        this.emptyMessage = emptyMessage;
    }
}
