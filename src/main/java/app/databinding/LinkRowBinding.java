/*
 * Abstract binding for a clickable row. The root LinearLayout is kept as a field, and the title,
 * subtitle and click listener are binding variables that the subclass setters store in protected
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinkRowBinding extends ViewDataBinding {
    protected View.OnClickListener mClickListener;
    public final LinearLayout mRootLayout;
    /**
     * The title and subtitle stay null, and their getters return null, until the matching setter
     * is called.
     */
    protected String mSubtitle;
    protected String mTitle;

    protected LinkRowBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayout = rootLayout;
    }

    public abstract void setClickListener(View.OnClickListener ClickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setSubtitle(String Subtitle);

    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }
}
