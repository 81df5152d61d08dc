/*
 * Abstract binding for a title shown above two nested CardItem bindings, start and end, with a
 * FullScreenCounter variable held in mPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import timecounter.FullScreenCounter;

public abstract class DualItemBinding2 extends ViewDataBinding {
    public final CardItem mEndItem;
    protected FullScreenCounter mPresenter;
    public final CardItem mStartItem;
    public final TextView mTitleView;

    /**
     * The two CardItem child bindings arrive already built, and this constructor only keeps
     * references to them.
     */
    protected DualItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleView, CardItem startItem, CardItem endItem) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = titleView;
        this.mStartItem = startItem;
        this.mEndItem = endItem;
    }

    public abstract void setPresenter(FullScreenCounter Presenter);

    public FullScreenCounter getPresenter() {
        return mPresenter;
    }
}
