/*
 * Binding base for a like control: a CheckBox toggle and a count TextView, with a FollowContract
 * variable. setViewModel is abstract, and getViewModel returns the protected field, which stays
 * null until a subclass sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.follow.FollowContract;

/**
 * Generated-form binding base of the included like control: the toggle and the like count, driven
 * by a FollowContract.
 */
public abstract class RatingItem extends ViewDataBinding {
    @NonNull
    public final CheckBox likeButton;
    @NonNull
    public final TextView countText;

    protected FollowContract viewModel;

    /**
     * The toggle comes before the count in the argument list; both are kept as final fields.
     */
    protected RatingItem(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox likeButton, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeButton = likeButton;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable FollowContract viewModel);

    @Nullable
    public FollowContract getViewModel() {
        return viewModel;
    }
}
