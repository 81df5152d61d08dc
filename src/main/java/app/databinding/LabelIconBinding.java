/*
 * Binds a QR code row made of a label text and an icon image, with a QrCodeItem model. The
 * subclass supplies both views and implements setViewModel, and getViewModel returns the protected
 * field, which is null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.qrcode.QrCodeItem;

public abstract class LabelIconBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    protected QrCodeItem viewModel;

    protected LabelIconBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView labelText
            , ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    public abstract void setViewModel(QrCodeItem viewModel);

    public QrCodeItem getViewModel() {
        return viewModel;
    }

    /** The image as the QR item names it. */
    public ImageView getQrImage() {
        // Returns the same object as iconImage, not a separate view.
        return iconImage;
    }
}
