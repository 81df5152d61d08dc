/*
 * Abstract data-binding base for a content card: it exposes six views, a preview image and five
 * text views, each set once by the constructor, and one nullable FireContentViewModel variable
 * that a subclass stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.fire3.FireContentViewModel;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class FireContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView preview;
    @NonNull
    public final TextView viewCount;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView date;

    /**
     * Stays null until a subclass's setViewModel assigns it; getViewModel reads the field back
     * directly.
     */
    @Nullable
    protected FireContentViewModel mViewModel;

    /**
     * Views arrive as preview, view count, like count, title, description, date; the five
     * TextViews share a type, so a swapped argument still compiles.
     */
    protected FireContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView preview, TextView viewCount, TextView likeCount, TextView title, TextView description, TextView date) {
        super(_bindingComponent, _root, _localFieldCount);
        this.preview = preview;
        this.viewCount = viewCount;
        this.likeCount = likeCount;
        this.title = title;
        this.description = description;
        this.date = date;
    }

    public abstract void setViewModel(@Nullable FireContentViewModel viewModel);

    @Nullable
    public FireContentViewModel getViewModel() {
        return mViewModel;
    }
}
