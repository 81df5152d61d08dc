package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.event.list.LeaderListItem;

/**
 * Base binding for a LeaderListItem row. No setter is declared for viewModel.
 */
public abstract class TextGroupBinding extends ViewDataBinding {
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    protected LeaderListItem viewModel;

    /**
     * The constructor order (title, subtitle, icon, caption) differs from the field order.
     * Subclasses pass views in this order.
     */
    protected TextGroupBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , TextView subtitleView
            , ImageView iconView
            , TextView captionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.captionView = captionView;
    }
}
