/*
 * Holds a title and a subtitle text view together with the three values bound to them: title,
 * subtitle and an expanded flag. Subclasses implement the setters. The getters return the last
 * stored values, which start as null, null and false.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleViewsBinding extends ViewDataBinding {


    protected String title;
    protected String subtitle;
    protected boolean expanded;

    public final TextView titleView;
    public final TextView subtitleView;

    protected TitleViewsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setExpanded(boolean expanded);

    public boolean getExpanded() {
        return expanded;
    }
}
