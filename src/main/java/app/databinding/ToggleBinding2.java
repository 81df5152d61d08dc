/*
 * Abstract binding base with no views of its own that keeps one boolean, flag, which subclasses
 * set through setFlag and getFlag returns; it reads false until first set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding2 extends ViewDataBinding {
    protected boolean flag;

    protected ToggleBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFlag(boolean flag);

    public boolean getFlag() {
        return flag;
    }
}
