/*
 * Abstract data-binding base for a layout with no mapped views and only a TestActivity variable,
 * which subclasses set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screen2.TestActivity;

public abstract class EmptyViewBinding extends ViewDataBinding {

    protected TestActivity activity;

    protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setActivity(TestActivity activity);

    public TestActivity getActivity() {
        return activity;
    }
}
