/*
 * Abstract binding with no variables that exposes a ConstraintLayout Guideline and two text views,
 * primary and secondary, as public final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineTextBinding extends ViewDataBinding {
    public final Guideline mGuideline;
    public final TextView mPrimaryView;
    public final TextView mSecondaryView;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
     * fields from it.
     */
    protected GuidelineTextBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, TextView primaryView, TextView secondaryView) {
        super(bindingComponent, root, localFieldCount);
        this.mGuideline = guideline;
        this.mPrimaryView = primaryView;
        this.mSecondaryView = secondaryView;
    }
}
