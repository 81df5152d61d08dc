/*
 * Holds a list screen's views: a RecyclerView, a SwipeRefreshLayout, an empty-state image with
 * message and subtitle texts, a title, an icon and two buttons. They are bound to a
 * SynopsisListScreen presenter rather than a view model. Subclasses implement setPresenter and
 * getPresenter returns mPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.component.SynopsisListScreen;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView icon;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final ImageView emptyImage;
    public final TextView messageText;
    public final TextView subtitleText;
    public final Button retryButton;
    public final SwipeRefreshLayout refreshLayout;

    protected SynopsisListScreen mPresenter;

    /**
     * Parameter order matches the field declaration order; the two Buttons (button, retryButton)
     * and the three TextViews still must keep their positions, since same-typed swaps compile.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Button button
        ,ImageView icon
        ,TextView titleText
        ,RecyclerView recyclerView
        ,ImageView emptyImage
        ,TextView messageText
        ,TextView subtitleText
        ,Button retryButton
        ,SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.emptyImage = emptyImage;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.retryButton = retryButton;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setPresenter(SynopsisListScreen Presenter);

    public SynopsisListScreen getPresenter() {
        return mPresenter;
    }
}
