/*
 * Base binding with no view fields, only a title string and a StateListDrawable that subclasses
 * store through the abstract setters and the getters return.
 */
package app.databinding;

import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {
    /**
     * Both fields are null until their setters are called.
     */
    protected StateListDrawable stateIcon;
    protected String title;

    protected TitleIconBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public String getTitle() {
        return title;
    }

    public abstract void setStateIcon(StateListDrawable stateIcon);

    public StateListDrawable getStateIcon() {
        return stateIcon;
    }
}
