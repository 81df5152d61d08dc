/*
 * Abstract binding base for a title layout: it keeps the title TextView and the description
 * TextView, passed as DescriptionView, in public final fields set once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView description;
    protected TitleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView TitleView
        , TextView DescriptionView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = TitleView;
        this.description = DescriptionView;
    }
}
