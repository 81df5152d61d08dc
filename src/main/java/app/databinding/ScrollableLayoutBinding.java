/*
 * Abstract binding for a NestedScrollView that holds a content LinearLayout and a divider, with an
 * EventWorkshopComponent variable that a subclass's setPresenter stores in mPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.event.workshop.EventWorkshopComponent;

public abstract class ScrollableLayoutBinding extends ViewDataBinding {
    public final View mDivider;
    protected EventWorkshopComponent mPresenter;
    public final LinearLayout mContentLayout;
    public final NestedScrollView mScrollView;

    /**
     * The arguments come in the order divider, content layout, scroll view, and each is stored in
     * the field with the matching name.
     */
    protected ScrollableLayoutBinding(Object bindingComponent, View root, int localFieldCount, View divider, LinearLayout contentLayout, NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.mDivider = divider;
        this.mContentLayout = contentLayout;
        this.mScrollView = scrollView;
    }

    public abstract void setPresenter(EventWorkshopComponent Presenter);

    public EventWorkshopComponent getPresenter() {
        return mPresenter;
    }
}
