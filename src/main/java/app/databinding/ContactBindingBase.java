/*
 * Base binding with three ImageViews, a LinearLayout container and two TextViews, plus an
 * AchievementFragment variable. A concrete subclass supplies the views through the constructor and
 * implements setViewModel, while getViewModel returns the stored field, which is null before any
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.achievement.AchievementFragment;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ContactBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView doneButton;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    protected AchievementFragment viewModel;

    /**
     * Arguments are stored by position. image, doneButton and badge are all ImageViews, and
     * subtitle precedes title, so a reordered call compiles but binds the wrong views.
     */
    protected ContactBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ImageView doneButton, ImageView badge, LinearLayout container, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.doneButton = doneButton;
        this.badge = badge;
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable AchievementFragment viewModel);

    @Nullable
    public AchievementFragment getViewModel() {
        return viewModel;
    }
}
