/*
 * Binding base for a QR scanning screen: a ZXingScannerView and a FrameLayout progress root, plus
 * a QrUserSearchComponent variable. setViewModel is left to a subclass, and getViewModel reads the
 * protected field, so it returns null before any view model is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.qrscan.QrUserSearchComponent;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class QrScannerBindingBase extends ViewDataBinding {
    @NonNull
    public final ZXingScannerView componentUserPointSearchByQrScannerView;
    @NonNull
    public final FrameLayout progressRoot;

    protected QrUserSearchComponent viewModel;

    /**
     * The two views are assigned once here, so their final fields cannot change afterwards.
     */
    protected QrScannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ZXingScannerView componentUserPointSearchByQrScannerView, FrameLayout progressRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentUserPointSearchByQrScannerView = componentUserPointSearchByQrScannerView;
        this.progressRoot = progressRoot;
    }

    public abstract void setViewModel(@Nullable QrUserSearchComponent viewModel);

    @Nullable
    public QrUserSearchComponent getViewModel() {
        return viewModel;
    }
}
