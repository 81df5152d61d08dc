/*
 * Binding base holding only a ViewPager. It declares no variables or setters, so callers work with
 * the pager through the public final field.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class PollsSliderBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager pager;

    protected PollsSliderBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
}
