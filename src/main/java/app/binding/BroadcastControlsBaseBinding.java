/*
 * Abstract data-binding base for a controls bar: it keeps the bar's views in public final fields
 * that a subclass constructor fills once, and holds the ActScreen view model that the subclass's
 * setViewModel stores and getViewModel returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import act.ActScreen;

public abstract class BroadcastControlsBaseBinding extends ViewDataBinding {
    public final TextView qualitySelector;
    public final ImageView fireBtn;
    public final ImageView fullscreenCancel;
    public final TextView duration;
    public final ImageView minimize;
    public final TextView countView;
    public final ConstraintLayout rootLayout;
    protected ActScreen viewModel;

    protected BroadcastControlsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                           TextView TitleView,

                                          ImageView FireButton, ImageView MinimizeButton, ImageView
                                                       shareButtonBinding,
                                  TextView CountView,

                                           ConstraintLayout RootLayout) {
        super(bindingComponent, root, localFieldCount);
        // Views are stored by argument position, not by name: TitleView becomes qualitySelector,
        // MinimizeButton becomes fullscreenCancel and shareButtonBinding becomes minimize.
        this.qualitySelector = TitleView;
        this.fireBtn = FireButton;
        this.fullscreenCancel = MinimizeButton;
        this.minimize = shareButtonBinding;
        // CountView is stored twice, so duration and countView refer to the same TextView.
        this.duration = CountView;
        this.countView = CountView;
        this.rootLayout = RootLayout;
    }
    public abstract void setViewModel(ActScreen ViewModel);

    public ActScreen getViewModel() {
        return viewModel;
    }
}
