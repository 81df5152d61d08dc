package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base holding five FrameLayouts and a progress flag.
 */
public abstract class FrameGroupBinding extends ViewDataBinding {

    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final FrameLayout frameThree;
    public final FrameLayout frameFour;
    public final FrameLayout frameFive;
    /**
     * False until setShowProgress is called.
     */
    protected boolean showProgress;

    /**
     * All five frames share one type, so argument order alone maps them to fields.
     */
    protected FrameGroupBinding(Object bindingComponent, View root, int localFieldCount,
                                FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree, FrameLayout frameFour,
                                FrameLayout frameFive) {
        super(bindingComponent, root, localFieldCount);
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
    }

    public abstract void setShowProgress(boolean showProgress);
}
