/*
 * Abstract binding for a label with an icon and a divider, with a ModelHolder variable in
 * mPresenter that getPresenter returns once the subclass setter has stored it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import models.ModelHolder;

public abstract class TextIconBinding extends ViewDataBinding {
    public final View mDivider;
    public final ImageView mIconView;
    public final TextView mLabelView;
    protected ModelHolder mPresenter;

    /**
     * The views are kept by reference only, and nothing about them is configured here.
     */
    protected TextIconBinding(Object bindingComponent, View root, int localFieldCount, View divider, ImageView iconView, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.mDivider = divider;
        this.mIconView = iconView;
        this.mLabelView = labelView;
    }

    public abstract void setPresenter(ModelHolder Presenter);

    public ModelHolder getPresenter() {
        return mPresenter;
    }
}
