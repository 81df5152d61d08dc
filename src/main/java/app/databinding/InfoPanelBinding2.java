package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.synopsis.list.SynopsisDateHolder;

/**
 * Base binding for a SynopsisDateHolder row. card is the binding of an included CardTextBinding
 * layout.
 */
public abstract class InfoPanelBinding2 extends ViewDataBinding {
    @NonNull
    public final CardTextBinding card;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    protected SynopsisDateHolder viewModel;

    /**
     * The argument order is title, subtitle, card, then footer text.
     */
    protected InfoPanelBinding2(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , TextView subtitleView
            , CardTextBinding card
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.card = card;
        this.footerText = footerText;
    }
}
