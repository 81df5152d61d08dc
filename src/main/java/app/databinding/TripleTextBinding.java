/*
 * Abstract data-binding base with three TextViews and a single String title variable, which
 * subclasses set through setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {

    protected String title;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * One title value is shared by the layout. How it reaches each of the three TextViews is up to
     * the subclass.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }
}
