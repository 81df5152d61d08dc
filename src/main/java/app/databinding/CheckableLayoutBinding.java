/*
 * Abstract binding base that keeps a favoriteBtn CheckBox, a FrameLayout wrapper and a
 * LinearLayout as public final fields, each set once by its constructor, plus a
 * FavoritePartComponent in viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.bookmark.FavoritePartComponent;

public abstract class CheckableLayoutBinding extends ViewDataBinding {
    public final CheckBox favoriteBtn;
    public final FrameLayout partWrapper;
    public final LinearLayout rootLinear;
    /**
     * Null until a subclass assigns it, for example through setViewModel; getViewModel returns it
     * as stored.
     */
    protected FavoritePartComponent viewModel;

    protected CheckableLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                     CheckBox favoriteBtn, FrameLayout partWrapper,
                                     LinearLayout rootLinear) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteBtn = favoriteBtn;
        this.partWrapper = partWrapper;
        this.rootLinear = rootLinear;
    }

    public abstract void setViewModel(FavoritePartComponent viewModel);

    public FavoritePartComponent getViewModel() {
        return viewModel;
    }
}
