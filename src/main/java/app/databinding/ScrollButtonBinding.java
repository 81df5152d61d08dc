/*
 * Base binding for a view named agreements, a MaterialButton, a NestedScrollView and a title
 * TextView. It keeps an AuthJwtFragment in the view-model role, which subclasses set through
 * setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import auth.AuthJwtFragment;

public abstract class ScrollButtonBinding extends ViewDataBinding {
    @NonNull
    public final View agreements;
    @NonNull
    public final com.google.android.material.button.MaterialButton scrollButton;
    /**
     * A NestedScrollView, not a button; scrollButton is the MaterialButton.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView continueBtn;
    @NonNull
    public final TextView titleView;
    /**
     * Holds a fragment. It is null until set, and setViewModel accepts null.
     */
    protected AuthJwtFragment viewModel;

    protected ScrollButtonBinding(Object bindingComponent, View root, int localFieldCount
            , View agreements
            , com.google.android.material.button.MaterialButton scrollButton
            , androidx.core.widget.NestedScrollView continueBtn
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.agreements = agreements;
        this.scrollButton = scrollButton;
        this.continueBtn = continueBtn;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable AuthJwtFragment authJwtFragment);

    public AuthJwtFragment getViewModel() {
        return viewModel;
    }
}
