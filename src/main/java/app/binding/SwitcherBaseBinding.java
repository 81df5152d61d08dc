/*
 * Abstract binding base for a switcher layout: it keeps the title and subtitle TextViews in public
 * final fields set once from a subclass's constructor arguments, and holds no view model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SwitcherBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;

    protected SwitcherBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView TitleView
            , TextView SubtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = TitleView;
        this.subtitleView = SubtitleView;
    }
}
