/*
 * Binds a small card of an icon and a label to a FollowContract. The constructor maps three slots
 * and wires the icon's click. setViewModel sets bit 2 and requests a rebind. executeBindings reads
 * the contract's two observables, observes them in slots 0 and 1 so their later changes come back
 * through onFieldChange, and applies their current values to the views. A null contract clears the
 * label, leaves the icon not activated and makes clicks do nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardTextBinding;
import app.follow.FollowContract;
import app.res.BR;
import app.state.ComposeState;
import app.state.ItemModel;

/**
 * Generated-form binding of layout partial_card_text: the text shows countLabel, the icon is
 * activated while followState is set, and a click on it calls toggleFollow.
 */
public class PartialCardTextBinding extends CardTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // avatar goes to slot 1 and name to slot 2, matching the ImageView and TextView casts in
        // the private constructor.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
    }

    // bits 0-1: followState, countLabel changed; bit 2: viewModel; bit 3: full rebind
    private long mDirtyFlags = -1L;

    public PartialCardTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialCardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares observable slots 0 and 1, the same range that onFieldChange accepts.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (TextView) bindings[2]);
        // The contract is read at click time, so a click before any setViewModel, or after setting
        // null, is ignored.
        this.avatar.setOnClickListener(v -> {
            FollowContract contract = this.viewModel;
            if (contract != null) {
                contract.toggleFollow();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits with the full-rebind bit 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags matter, because it has no included children.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FollowContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FollowContract viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Property observers of this binding are notified that viewModel changed, separately from
        // the rebind request.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, the label observable reporting BR._all on slot 1 sets bit 1<<1 = 2 and
        // returns true. A specific property id, or a slot outside 0 to 1, returns false and
        // schedules nothing.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change that arrives mid-pass sets a fresh bit and
            // schedules another rebind.
            mDirtyFlags = 0;
        }
        FollowContract contract = this.viewModel;
        ComposeState followState = contract == null ? null : contract.getFollowState();
        ItemModel<String> countLabel = contract == null ? null : contract.getCountLabel();
        // Each call moves a slot's listener to the new object and drops the old one; a null value
        // leaves that slot unobserved.
        updateRegistration(0, followState);
        updateRegistration(1, countLabel);
        // Activated only when the state exists and holds true; a null state counts as false.
        this.avatar.setActivated(followState != null && followState.get());
        this.nameView.setText(countLabel == null ? null : countLabel.get());
    }
}
