/*
 * Abstract data-binding base exposing two views and one SynopsisPlaceholderHolder variable kept in
 * mViewModel, which only a subclass's setViewModel assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.synopsis.list.SynopsisPlaceholderHolder;

/**
 * Base binding for one icon and one label, for a SynopsisPlaceholderHolder.
 */
public abstract class ItemEmptyDataInfoBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor and final, so a subclass can read icon and label but never
     * replace them.
     */
    public final ImageView icon;
    public final TextView label;

    protected SynopsisPlaceholderHolder mViewModel;

    protected ItemEmptyDataInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView icon
        ,TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setViewModel(SynopsisPlaceholderHolder ViewModel);

    public SynopsisPlaceholderHolder getViewModel() {
        return mViewModel;
    }
}
