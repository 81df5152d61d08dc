/*
 * Holds the views of a layout with an app bar, a title text and two frame containers, one for
 * content and one for the footer. A subclass hands the four views to the constructor, which stores
 * them as public final fields for direct access. The PointsHistoryComponent state is written only
 * through the abstract setAppBarState and read back through getAppBarState.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.profile2.PointsHistoryComponent;

public abstract class AppBarContentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FrameLayout contentContainer;
    public final TextView titleText;
    public final FrameLayout footerContainer;
    /**
     * Null until an implementation of setAppBarState assigns it; getAppBarState returns this field
     * unchanged.
     */
    protected PointsHistoryComponent appBarState;

    protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , FrameLayout contentContainer
        , TextView titleText
        , FrameLayout footerContainer
        ) {
        // Passes the binding component, root and observable-field count to ViewDataBinding before
        // the view fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.footerContainer = footerContainer;
    }

    public abstract void setAppBarState(PointsHistoryComponent appBarState);

    public PointsHistoryComponent getAppBarState() {
        return appBarState;
    }
}
