/*
 * Binding that holds a single title TextView from its root and declares no variables; the
 * constructor forwards to ViewDataBinding and stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final TextView titleView;

    protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
