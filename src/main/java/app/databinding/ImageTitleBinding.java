/*
 * Binding for a layout with title and subtitle TextViews, an ImageView and a ConstraintLayout
 * named description, with an ExpandableDescriptionSection variable. description is a
 * ConstraintLayout, not a text view. The constructor forwards to ViewDataBinding and stores the
 * four views. Subclasses implement setViewModel, and getViewModel returns the protected field,
 * which is null until stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.place.ExpandableDescriptionSection;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView imageView;
    public final ConstraintLayout description;
    public final TextView subtitleView;
    protected ExpandableDescriptionSection viewModel;

    protected ImageTitleBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView titleView, ImageView imageView, ConstraintLayout description, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.description = description;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(ExpandableDescriptionSection viewModel);

    public ExpandableDescriptionSection getViewModel() {
        return viewModel;
    }
}
