/*
 * Binding that holds a FrameLayout, a LinearLayout and a title TextView from its root. It declares
 * no variables, so the constructor only forwards the root and field count to ViewDataBinding and
 * stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameListBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final LinearLayout listContainer;
    public final TextView titleView;

    protected FrameListBinding(Object bindingComponent, View root, int localFieldCount,
                               FrameLayout frameContainer, LinearLayout listContainer, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.listContainer = listContainer;
        this.titleView = titleView;
    }
}
