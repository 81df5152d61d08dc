/*
 * Base binding for a news comment row holding a nested CheckableBarrierBinding, an image and a
 * title. It carries a NewsCommentItem view model that subclasses set through the abstract
 * setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.news.comment.NewsCommentItem;

/**
 * Base binding for an image and title row. controls is the binding of an included layout,
 * not a plain view.
 */
public abstract class ImageTextBinding3 extends ViewDataBinding {
    @NonNull
    public final CheckableBarrierBinding controls;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    /**
     * Null until a subclass's setViewModel stores an item. setViewModel accepts null, so the item
     * can be cleared.
     */
    protected NewsCommentItem viewModel;

    protected ImageTextBinding3(Object bindingComponent, View root, int localFieldCount
            , CheckableBarrierBinding controls
            , ImageView image
            , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.controls = controls;
        this.image = image;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable NewsCommentItem newsCommentItem);

    public NewsCommentItem getViewModel() {
        return viewModel;
    }
}
