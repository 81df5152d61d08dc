/*
 * Data binding for two LinearLayouts with a View.OnClickListener variable; subclasses implement
 * setClickListener, and getClickListener returns the stored listener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualLayoutBinding extends ViewDataBinding {
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    /**
     * Holds whatever a subclass's setClickListener stores, and is null until then.
     */
    protected View.OnClickListener clickListener;

    protected DualLayoutBinding(Object obj, View view, int n,
            LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(obj, view, n);
        firstLayout = linearLayout;
        secondLayout = linearLayout2;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
