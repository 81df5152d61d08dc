/*
 * Binding base for a stream list row. Its state is the title TextView and the presenter, and
 * getPresenter returns mPresenter, so the abstract setPresenter must store the value there for it
 * to be read back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.rentabex.StreamViewHolder;

/**
 * One title view, bound to a StreamViewHolder that is set through setPresenter.
 */
public abstract class ViewStreamListItemBinding extends ViewDataBinding {
    protected StreamViewHolder mPresenter;
    public final TextView mTitleView;

    protected ViewStreamListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = titleView;
    }

    public abstract void setPresenter(StreamViewHolder presenter);

    public StreamViewHolder getPresenter() {
        return mPresenter;
    }
}
