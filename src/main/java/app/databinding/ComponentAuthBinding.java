/*
 * Binding shape for an auth screen with a ViewPager, a TabLayout and an instance name text, plus
 * an AuthComponent variable set by a subclass's setComponent and read back by getComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.auth2.AuthComponent;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentAuthBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView instanceName;

    protected AuthComponent component;

    /**
     * The pager and the tabs arrive as separate references, and this constructor does not connect
     * them to each other.
     */
    protected ComponentAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, TabLayout tabs, TextView instanceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.instanceName = instanceName;
    }

    public abstract void setComponent(@Nullable AuthComponent component);

    @Nullable
    public AuthComponent getComponent() {
        return component;
    }
}
