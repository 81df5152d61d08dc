/*
 * Abstract data-binding base for a page with a WebView header, two LinearLayouts and a TextView,
 * bound to QuizHeaderPresenter values.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import quiz.QuizHeaderPresenter;

public abstract class WebPageBinding extends ViewDataBinding {

    protected QuizHeaderPresenter presenter;

    public final WebView header;
    public final LinearLayout description;
    public final LinearLayout related;
    public final TextView title;

    /**
     * description and related share a type; order must match what the subclass passes.
     */
    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             WebView header, LinearLayout description,
                             LinearLayout related, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.description = description;
        this.related = related;
        this.title = title;
    }

    /**
     * setPage and setPresenter both take a QuizHeaderPresenter. Only presenter has a field and a
     * getter in this class.
     */
    public abstract void setPage(QuizHeaderPresenter page);

    public abstract void setPresenter(QuizHeaderPresenter presenter);

    public QuizHeaderPresenter getPresenter() {
        return presenter;
    }
}
