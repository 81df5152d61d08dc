package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.news.comment.NewsCommentItem;

/**
 * Base binding for an icon and label row. checkableBarrier is the binding of an included layout,
 * not a plain view.
 */
public abstract class ImageTextBinding3 extends ViewDataBinding {
    @NonNull
    public final CheckableBarrierBinding checkableBarrier;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    protected NewsCommentItem viewModel;

    protected ImageTextBinding3(Object bindingComponent, View root, int localFieldCount
            , CheckableBarrierBinding checkableBarrier
            , ImageView icon
            , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkableBarrier = checkableBarrier;
        this.icon = icon;
        this.label = label;
    }

    /**
     * A null value is accepted.
     */
    public abstract void setViewModel(@Nullable NewsCommentItem newsCommentItem);
}
