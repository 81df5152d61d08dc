/*
 * Holds an avatar image and two FrameLayout wrappers for a title and a description, bound to a
 * WorkshopForm view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import profile2.WorkshopForm;

public abstract class ImageFrameBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final FrameLayout titleWrapper;
    public final FrameLayout descriptionWrapper;

    protected WorkshopForm mViewModel;

    /**
     * titleWrapper precedes descriptionWrapper; both are FrameLayouts, so the caller's positional
     * order alone decides which wrapper is which.
     */
    protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView avatar
        ,FrameLayout titleWrapper
        ,FrameLayout descriptionWrapper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.titleWrapper = titleWrapper;
        this.descriptionWrapper = descriptionWrapper;
    }

    public abstract void setViewModel(WorkshopForm ViewModel);

    public WorkshopForm getViewModel() {
        return mViewModel;
    }
}
