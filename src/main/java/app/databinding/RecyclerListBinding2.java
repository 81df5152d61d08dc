/*
 * Abstract binding for a searchable list screen that can be refreshed. It holds a RecyclerView
 * inside a SwipeRefreshLayout; a title bar with back, search and clear buttons and a search field;
 * and an empty state with an icon, a text and a retry button. A ListComponent variable is held in
 * mPresenter and returned by getPresenter once a subclass's setPresenter has stored it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.agenda.ListComponent;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final ImageView mBackButton;
    public final ImageView mClearButton;
    public final View mDivider;
    public final ImageView mEmptyIcon;
    public final TextView mEmptyText;
    protected ListComponent mPresenter;
    public final RecyclerView mRecyclerView;
    public final Button mRetryButton;
    public final SwipeRefreshLayout mRefreshLayout;
    public final ImageView mSearchIcon;
    public final EditText mSearchField;
    public final TextView mTitleView;

    /**
     * The eleven views arrive with the refresh layout last, and each one is stored in the field
     * with the matching name.
     */
    protected RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount, ImageView backButton, ImageView searchIcon, TextView titleView, RecyclerView recyclerView, ImageView emptyIcon, TextView emptyText, Button retryButton, EditText searchField, ImageView clearButton, View divider, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mBackButton = backButton;
        this.mSearchIcon = searchIcon;
        this.mTitleView = titleView;
        this.mRecyclerView = recyclerView;
        this.mEmptyIcon = emptyIcon;
        this.mEmptyText = emptyText;
        this.mRetryButton = retryButton;
        this.mSearchField = searchField;
        this.mClearButton = clearButton;
        this.mDivider = divider;
        this.mRefreshLayout = refreshLayout;
    }

    /**
     * Which views the presenter drives is up to the implementation; this class keeps only the
     * reference.
     */
    public abstract void setPresenter(ListComponent presenter);

    public ListComponent getPresenter() {
        return mPresenter;
    }
}
