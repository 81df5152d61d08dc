/*
 * Abstract binding for a label and an icon, with a QrCodeItem variable that getPresenter returns
 * once the subclass's setPresenter has stored it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.qrcode.QrCodeItem;

public abstract class LabeledIconBinding extends ViewDataBinding {
    public final ImageView mIconView;
    public final TextView mLabelView;
    protected QrCodeItem mPresenter;

    /**
     * The label comes before the icon in the argument list.
     */
    protected LabeledIconBinding(Object bindingComponent, View root, int localFieldCount, TextView labelView, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.mLabelView = labelView;
        this.mIconView = iconView;
    }

    public abstract void setPresenter(QrCodeItem Presenter);

    public QrCodeItem getPresenter() {
        return mPresenter;
    }
}
