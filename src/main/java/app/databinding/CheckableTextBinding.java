/*
 * Abstract binding for a single CheckedTextView row. Its checked state, label and click listener
 * are binding variables, which subclasses write through the three setters into the protected
 * fields that the getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableTextBinding extends ViewDataBinding {
    public final CheckedTextView mCheckView;
    protected View.OnClickListener mClickListener;
    /**
     * Defaults to false, and the label and listener default to null; the getters return these
     * defaults until the matching setter runs.
     */
    protected boolean mChecked;
    protected String mLabel;

    protected CheckableTextBinding(Object bindingComponent, View root, int localFieldCount, CheckedTextView checkView) {
        super(bindingComponent, root, localFieldCount);
        this.mCheckView = checkView;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setLabel(String label);

    public boolean getChecked() {
        return mChecked;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public String getLabel() {
        return mLabel;
    }
}
