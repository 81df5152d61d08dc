/*
 * Base binding for a synopsis info panel with title, hashtags and created-date TextViews and a
 * nested CardTextBinding. It carries a SynopsisDateHolder view model that subclasses set and
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.synopsis.list.SynopsisDateHolder;

public abstract class InfoPanelBinding2 extends ViewDataBinding {
    /**
     * A binding rather than a view; its avatar and name views are reached through it.
     */
    @NonNull
    public final CardTextBinding card;
    @NonNull
    public final TextView createdDate;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView hashtags;
    protected SynopsisDateHolder viewModel;

    /**
     * Arguments come in the order title, hashtags, card, createdDate, which differs from the field
     * order.
     */
    protected InfoPanelBinding2(Object bindingComponent, View root, int localFieldCount
            , TextView title
            , TextView hashtags
            , CardTextBinding card
            , TextView createdDate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.hashtags = hashtags;
        this.card = card;
        this.createdDate = createdDate;
    }

    public abstract void setViewModel(SynopsisDateHolder viewModel);

    public SynopsisDateHolder getViewModel() {
        return viewModel;
    }
}
