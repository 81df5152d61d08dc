/*
 * Holds one MaterialButton bound to a DebugButtonItem kept in the protected item field; subclasses
 * implement setItem, and getItem returns whatever they stored, or null before the first call.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import debug.DebugButtonItem;

public abstract class MaterialButtonBinding extends ViewDataBinding {
    public final MaterialButton button;

    protected DebugButtonItem item;

    protected MaterialButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,MaterialButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setItem(DebugButtonItem item);

    public DebugButtonItem getItem() {
        return item;
    }
}
