/*
 * Binding shape for a channel creation screen with a create button and a nested
 * PartialParticipantListBinding. It holds a ChannelCreateComponent variable written through the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.channel4.ChannelCreateComponent;
import com.google.android.material.button.MaterialButton;
import databinding.PartialParticipantListBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentChannelCreateBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnCreate;
    /**
     * This is a nested binding from another package, so its views are reached through its own
     * fields rather than here.
     */
    @NonNull
    public final PartialParticipantListBinding participants;

    /**
     * Null until setViewModel stores a component.
     */
    protected ChannelCreateComponent viewModel;

    protected ComponentChannelCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnCreate, PartialParticipantListBinding participants) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreate = btnCreate;
        this.participants = participants;
    }

    public abstract void setViewModel(@Nullable ChannelCreateComponent viewModel);

    @Nullable
    public ChannelCreateComponent getViewModel() {
        return viewModel;
    }
}
