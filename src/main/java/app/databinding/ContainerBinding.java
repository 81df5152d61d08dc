/*
 * Abstract data-binding base for a layout with one LinearLayout container, bound to a
 * MultiChoiceState variable that subclasses set and getState reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import choicedialog.MultiChoiceState;

public abstract class ContainerBinding extends ViewDataBinding {

    protected MultiChoiceState state;

    public final LinearLayout container;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setState(MultiChoiceState state);

    public MultiChoiceState getState() {
        return state;
    }
}
