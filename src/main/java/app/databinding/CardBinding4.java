/*
 * Base binding for a poll result card. It keeps a MaterialCardView and a percent TextView, plus a
 * TextPollResult that subclasses store through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.poll2.TextPollResult;

public abstract class CardBinding4 extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @NonNull
    public final TextView percentText;
    /**
     * Null until a subclass's setViewModel assigns it; setViewModel accepts null, so the field can
     * be cleared again.
     */
    protected TextPollResult viewModel;

    protected CardBinding4(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.card.MaterialCardView card
            , TextView percentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.percentText = percentText;
    }

    public abstract void setViewModel(@Nullable TextPollResult textPollResult);

    public TextPollResult getViewModel() {
        return viewModel;
    }
}
