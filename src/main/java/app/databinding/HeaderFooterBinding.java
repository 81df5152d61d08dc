/*
 * Pairs a nested header binding with a plain footer view; there is no bound variable, so the
 * binding only gives access to these two.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderFooterBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a View, so the header's own views are reached through its
     * fields.
     */
    public final TwoTextBinding3 header;
    public final View footer;

    protected HeaderFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TwoTextBinding3 header
        , View footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.footer = footer;
    }

}
