/*
 * Wraps a layout whose only view is a FlexboxLayout for tags; no variables are bound, so callers
 * add and remove tag views directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagsFlexBinding extends ViewDataBinding {
    public final FlexboxLayout tagsLayout;

    protected TagsFlexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout tagsLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsLayout = tagsLayout;
    }

}
