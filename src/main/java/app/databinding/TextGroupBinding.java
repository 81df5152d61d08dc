/*
 * Base binding for a row with place, name and score TextViews and an avatar ImageView. It carries
 * a LeaderListItem view model that subclasses set through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.event.list.LeaderListItem;

public abstract class TextGroupBinding extends ViewDataBinding {
    @NonNull
    public final TextView score;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView place;
    protected LeaderListItem viewModel;

    /**
     * Arguments run place, name, avatar, score, the reverse of the field order. The three
     * TextViews are matched only by position.
     */
    protected TextGroupBinding(Object bindingComponent, View root, int localFieldCount
            , TextView place
            , TextView name
            , ImageView avatar
            , TextView score
    ) {
        super(bindingComponent, root, localFieldCount);
        this.place = place;
        this.name = name;
        this.avatar = avatar;
        this.score = score;
    }

    public abstract void setViewModel(LeaderListItem viewModel);

    public LeaderListItem getViewModel() {
        return viewModel;
    }
}
