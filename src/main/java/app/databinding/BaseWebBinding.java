/*
 * Binding shape for a web page screen with a ProgressBar, a WebView and one UniversityAuthFragment
 * variable named pageState. Subclasses set pageState, and getPageState returns it, or null before
 * the first set.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.auth.university2035.UniversityAuthFragment;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseWebBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    protected UniversityAuthFragment pageState;

    /**
     * Keeps both views as final fields; the WebView is only referenced here, with no page loaded
     * and no settings applied.
     */
    protected BaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setPageState(@Nullable UniversityAuthFragment pageState);

    @Nullable
    public UniversityAuthFragment getPageState() {
        return pageState;
    }
}
