package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.newsphoto.NewsPhotoAttachComponent;

/**
 * Holds two avatar images, a title and a subtitle inside a constraint container. The view
 * references are fixed at construction; only the view model changes afterwards.
 */
public abstract class ProfileHeaderBinding5 extends ViewDataBinding {
    public final ImageView avatarView;
    public final ImageView secondaryAvatarView;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    protected NewsPhotoAttachComponent viewModel;

    protected ProfileHeaderBinding5(Object bindingComponent, View root, int localFieldCount,
                                    ImageView avatarView, ImageView secondaryAvatarView,
                                    ConstraintLayout container, TextView titleText,
                                    TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.secondaryAvatarView = secondaryAvatarView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Subclasses decide how the component is stored in viewModel and applied to the views.
     */
    public abstract void setViewModel(NewsPhotoAttachComponent newschoolComponent);
}
