/*
 * Abstract base for a push-list row with an image, a title and a subtitle text view, plus a
 * PushListItem variable. Subclasses define how setViewModel stores it and rebinds, and
 * getViewModel returns the protected field, which is null until it is assigned.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import push.list.PushListItem;

public abstract class ItemBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final TextView title;
    public final TextView subtitleText;
    // variables
    protected PushListItem viewModel;
    protected ItemBinding(Object localFieldComponent, android.view.View root, int localFieldCount
            , ImageView imageView, TextView title, TextView subtitleText) {
        super(localFieldComponent, root, localFieldCount);
        this.imageView = imageView;
        this.title = title;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(PushListItem viewModel);

    public PushListItem getViewModel() {
        return viewModel;
    }
}
