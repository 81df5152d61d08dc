/*
 * Binding that holds five FrameLayouts from its root and one boolean variable, showProgress.
 * Subclasses implement setShowProgress. setProgressVisible forwards to it, and getProgressVisible
 * reads the same field as getShowProgress, so both names share one value, which is false until a
 * subclass stores one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameGroupBinding extends ViewDataBinding {

    public final FrameLayout previousEventComponentLayout;
    public final FrameLayout chooseEventComponentLayout;
    public final FrameLayout nextEventComponentLayout;
    public final FrameLayout previousEventMarksComponentLayout;
    public final FrameLayout progressFrame;
    protected boolean showProgress;

    /**
     * The last argument is named progressVisible but is the FrameLayout stored in progressFrame,
     * not the boolean variable.
     */
    protected FrameGroupBinding(Object bindingComponent, View root, int localFieldCount,
                                FrameLayout previousEventComponentLayout, FrameLayout chooseEventComponentLayout, FrameLayout nextEventComponentLayout, FrameLayout previousEventMarksComponentLayout,
                                FrameLayout progressVisible) {
        super(bindingComponent, root, localFieldCount);
        this.previousEventComponentLayout = previousEventComponentLayout;
        this.chooseEventComponentLayout = chooseEventComponentLayout;
        this.nextEventComponentLayout = nextEventComponentLayout;
        this.previousEventMarksComponentLayout = previousEventMarksComponentLayout;
        this.progressFrame = progressVisible;
    }

    /**
     * Whether the field changes is up to the subclass, and setProgressVisible goes through this
     * method too.
     */
    public abstract void setShowProgress(boolean showProgress);

    public boolean getShowProgress() {
        return showProgress;
    }

    /** The showProgress variable under the name the screens set it by. */
    public void setProgressVisible(boolean progressVisible) {
        setShowProgress(progressVisible);
    }

    public boolean getProgressVisible() {
        return showProgress;
    }
}
