/*
 * Abstract base binding for the fire bar panel. It holds the fire bar, root layout, label
 * container, scene bar and a nested header binding as final fields, set once by the subclass
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.widget.syrolia.FireBar;
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer;
import biz.i20.fire_android.widget.syrolia.scenebar.SceneBar;

public abstract class FirePanelBaseBinding extends ViewDataBinding {
    public final FireBar fireBar;
    public final ConstraintLayout rootLayout;
    /**
     * A nested binding, not a plain view. The subclass here registers it with setContainedBinding
     * and forwards invalidation and execution to it.
     */
    public final StatsBinding contentSwitcher;
    public final LabelContainer labelContainer;
    public final SceneBar sceneBar;

    protected FirePanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FireBar fireBar, ConstraintLayout rootLayout, StatsBinding contentSwitcher, LabelContainer labelContainer, SceneBar sceneBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fireBar = fireBar;
        this.rootLayout = rootLayout;
        this.contentSwitcher = contentSwitcher;
        this.labelContainer = labelContainer;
        this.sceneBar = sceneBar;
    }
}
