/*
 * Binds the channel creation form. The create button and an included participant list binding come
 * from mapBindings, and two text inputs are looked up by id and wired to the view model at
 * construction. Text typed into either input flows into the view model on every change. A click on
 * the create button calls submit on the view model captured at the last binding pass. The included
 * participant list is invalidated, checked for pending work and executed along with this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.channel4.ChannelCreateComponent;
import app.res.BR;
import app.res.LayoutIds;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout component_channel_create: maps the layout's views to the fields and holds its variables.
 */
public class ComponentChannelCreateBinding extends app.databinding.ComponentChannelCreateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root (index 0) and takes slot 2 of the three-slot array; slot
        // 1 is the create button.
        sIncludes.setIncludes(0, new String[] {"partial_participant_list"}, new int[] {2}, new int[] {LayoutIds.partial_participant_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_create, 1);
    }

    private long mDirtyFlags = -1L;

    public ComponentChannelCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentChannelCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (PartialParticipantListBinding) bindings[2]);
        // Registers the included participant list as a child of this binding, so its rebind
        // requests are routed through this binding.
        setContainedBinding(this.participants);
        setRootTag(root);
        // The topic and description inputs write into the model's nameVm and contentVm.
        bindText(root.findViewById(R.id.channel_topic), true);
        // Both ids must name TextViews present under root. A missing id yields null, and
        // addTextChangedListener then throws a NullPointerException.
        bindText(root.findViewById(R.id.channel_description), false);
        invalidateAll();
    }

    private void bindText(android.widget.TextView input, final boolean topic) {
        input.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence t, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence t, int a, int b, int c) {
                // Reads viewModel when the event fires, so a view model set later still receives
                // edits; while it is null, typed text is dropped. The whole current text is copied
                // into the field on each change, including changes made from code.
                if (viewModel != null) (topic ? viewModel.getNameVm() : viewModel.getContentVm()).set(t.toString());
            }
            @Override public void afterTextChanged(android.text.Editable e) { }
        });
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        participants.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (participants.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ChannelCreateComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChannelCreateComponent viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The create button sends the channel.
        final ChannelCreateComponent vm = this.viewModel;
        // Copies the view model into a local first, so the lambda keeps the instance seen in this
        // pass. A null view model removes the click listener.
        this.btnCreate.setOnClickListener(vm == null ? null : v -> vm.submit());
        executeBindingsOn(participants);
    }
}
