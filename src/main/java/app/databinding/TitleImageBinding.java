/*
 * Data binding for two text views and an image, bound to a GroupListItem variable stored by a
 * subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.groups.GroupListItem;

public abstract class TitleImageBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final ImageView imageView;
    protected GroupListItem viewModel;

    /**
     * The image sits between the two TextViews in the argument list. The first TextView becomes
     * firstText and the second becomes secondText.
     */
    protected TitleImageBinding(Object obj, View view, int n, TextView textView,
            ImageView imageView2, TextView textView2) {
        super(obj, view, n);
        firstText = textView;
        imageView = imageView2;
        secondText = textView2;
    }

    public abstract void setViewModel(GroupListItem viewModel);

    public GroupListItem getViewModel() {
        return viewModel;
    }
}
