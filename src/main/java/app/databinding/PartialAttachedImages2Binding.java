/*
 * Holds five image slots (iconOne to iconFive) inside a ConstraintLayout container for an
 * AttachedImagesView view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel5.AttachedImagesView;

public abstract class PartialAttachedImages2Binding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView iconFive;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;

    protected AttachedImagesView mViewModel;

    /**
     * Icons are passed in ascending order from one to five, with the container last; all five
     * share the ImageView type, so only the argument order decides which slot each image lands in.
     */
    protected PartialAttachedImages2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView iconOne
        ,ImageView iconTwo
        ,ImageView iconThree
        ,ImageView iconFour
        ,ImageView iconFive
        ,ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.container = container;
    }

    public abstract void setViewModel(AttachedImagesView ViewModel);

    public AttachedImagesView getViewModel() {
        return mViewModel;
    }
}
