/*
 * Base binding for an avatar and name card. It holds the two views and a FollowContract view model
 * that subclasses set and getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.follow.FollowContract;

public abstract class CardTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameView;
    protected FollowContract viewModel;

    protected CardTextBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatar
            , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameView = nameView;
    }

    public abstract void setViewModel(@Nullable FollowContract followContract);

    public FollowContract getViewModel() {
        return viewModel;
    }
}
