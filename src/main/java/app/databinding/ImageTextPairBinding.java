/*
 * Abstract binding for an icon beside two text views, with an AddresseeOption variable held in
 * mPresenter and set by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.addressee.AddresseeOption;

public abstract class ImageTextPairBinding extends ViewDataBinding {
    public final ImageView mIconView;
    protected AddresseeOption mPresenter;
    public final TextView mValueView;
    public final TextView mSecondaryView;

    /**
     * The primaryView argument is kept as mValueView, while iconView and secondaryView go to the
     * fields with matching names.
     */
    protected ImageTextPairBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView primaryView, TextView secondaryView) {
        super(bindingComponent, root, localFieldCount);
        this.mIconView = iconView;
        this.mValueView = primaryView;
        this.mSecondaryView = secondaryView;
    }

    public abstract void setPresenter(AddresseeOption presenter);

    public AddresseeOption getPresenter() {
        return mPresenter;
    }
}
