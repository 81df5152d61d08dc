package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import quiz.QuizHeaderPresenter;

/**
 * Binding for a web page with header and footer areas; the setter is named setPage but stores into
 * the presenter field.
 */
public abstract class WebPageBinding extends ViewDataBinding {

    protected QuizHeaderPresenter presenter;

    public final WebView webView;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final TextView titleText;

    /**
     * contentLayout and footerLayout share a type; order must match what the subclass passes.
     */
    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             WebView webView, LinearLayout contentLayout,
                             LinearLayout footerLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    public abstract void setPage(QuizHeaderPresenter page);
}
