/*
 * Drives a follow toggle and a count label from a FollowContract and observes three values taken
 * from it. Each pass of executeBindings reads the follow state, busy state and count label from
 * the current contract and registers them under local field ids 0 to 2. When one of them reports a
 * change, onFieldChange sets the matching dirty bit. setViewModel marks bit 3, notifies property
 * listeners and requests a rebind. Clicking the button acts on whatever contract is set at that
 * moment.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.RatingItem;
import app.follow.FollowContract;
import app.res.BR;
import app.state.ComposeState;
import app.state.ItemModel;

/**
 * Generated-form binding of layout partial_rating_item: the count shows countLabel, the toggle
 * shows followState, is disabled while busyState is set, and a click calls toggleFollow.
 */
public class PartialRatingItemBinding extends RatingItem {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.like_button, 1);
        sViewsWithIds.put(R.id.count_text, 2);
    }

    // bits 0-2: followState, busyState, countLabel changed; bit 3: viewModel; bit 4: full rebind
    private long mDirtyFlags = -1L;

    public PartialRatingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialRatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 makes the base class keep three observer slots, matching the local ids 0 to 2 used
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3, (CheckBox) bindings[1], (TextView) bindings[2]);
        this.likeButton.setOnClickListener(v -> {
            // The contract is read at click time, so one set after construction is used; with no
            // contract the click does nothing.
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
            // executeBindings does not test individual bits, so any non-zero value here leads to
            // the same full pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            mDirtyFlags |= 0x8L;
        }
        // Listeners registered for BR.viewModel on this binding hear of the new contract, in
        // addition to the rebind below.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) from the three registered slots count, and a
        // change reported with a specific property id is ignored. For example, busyState notifying
        // on slot 1 sets bit 1 (0x2) and returns true, which has the base class schedule a rebind.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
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
            mDirtyFlags = 0;
        }
        FollowContract contract = this.viewModel;
        ComposeState followState = contract == null ? null : contract.getFollowState();
        ComposeState busyState = contract == null ? null : contract.getBusyState();
        ItemModel<String> countLabel = contract == null ? null : contract.getCountLabel();
        // Registering again on each pass moves the listeners to the current contract's objects; a
        // null value drops that slot's listener, so observables of a replaced contract stop
        // triggering rebinds.
        updateRegistration(0, followState);
        updateRegistration(1, busyState);
        updateRegistration(2, countLabel);
        // With no contract the button is unchecked and enabled (only a busyState of true disables
        // it), and the count text is cleared.
        this.likeButton.setChecked(followState != null && followState.get());
        this.likeButton.setEnabled(busyState == null || !busyState.get());
        this.countText.setText(countLabel == null ? null : countLabel.get());
    }
}
