/*
 * Abstract base for a layout holding a ProgressBar and a WebView, plus a PaymentComponent
 * variable. Subclasses implement setViewModel, and getViewModel returns the protected field, which
 * is null until a subclass assigns it.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.component.PaymentComponent;

public abstract class WebViewBinding2 extends ViewDataBinding {
    // views
    public final ProgressBar progressBar;
    public final WebView webView;
    // variables
    protected PaymentComponent viewModel;
    protected WebViewBinding2(Object localFieldComponent, android.view.View root, int localFieldCount
            , ProgressBar progressBar, WebView webView) {
        super(localFieldComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }
    public abstract void setViewModel(PaymentComponent ViewModel);

    public PaymentComponent getViewModel() {
        return viewModel;
    }
}
