/*
 * Abstract binding base that stores three views, a FrameLayout, a title TextView and a
 * ConstraintLayout container, as public final fields assigned once in its constructor. Unlike the
 * other bases here, it holds no view-model field and declares no setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding2 extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final TextView title;
    public final ConstraintLayout container;

    protected FrameTextBinding2(Object bindingComponent, View root, int localFieldCount,
                                FrameLayout frameLayout, TextView title,
                                ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.title = title;
        this.container = container;
    }
}
