/*
 * Binds a synopsis card, with an included text card, to a SynopsisCardHolder. The constructor maps
 * the inflated view tree into a twelve-slot array, hands the typed views to the superclass, wires
 * the more icon and schedules a full rebind. Setting the holder marks bit 2 dirty and requests a
 * rebind. executeBindings then reads the holder's observable field and observes it in slot 0, so
 * later changes to it reach onFieldChange. It then pushes the field's current value into the
 * included card binding and runs that child at once.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardTextBinding;
import app.databinding.ProfileHeaderBinding4;
import app.follow.FollowPresenter;
import app.res.BR;
import app.synopsis.list.SynopsisCardHolder;

/**
 * Generated-form binding of layout item_synopsis_without_preview: the card of a synopsis without
 * preview. The included card shows the holder's like state, and the more icon opens the holder's
 * action menu.
 */
public class ItemSynopsisWithoutPreviewBinding extends ProfileHeaderBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the root, 1 to 9 hold the views with ids, and 11 holds the included
        // card. setIncludes(0, ...) places the include inside the view at index 0 and puts its
        // binding at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"partial_card_text"}, new int[] {11}, new int[] {R.layout.partial_card_text});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot that the private constructor casts; for example, action_more
        // goes to 6, the ImageView that becomes actionMore.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.info_layout, 2);
        sViewsWithIds.put(R.id.badge, 3);
        sViewsWithIds.put(R.id.barrier, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.action_more, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.detail, 8);
        sViewsWithIds.put(R.id.created_date, 9);
    }

    // bit 0: the holder's synopsisLiveData changed; bit 1: the included card; bit 2: presenter; bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ItemSynopsisWithoutPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemSynopsisWithoutPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding can register, local ids 0 and 1,
        // which is exactly the range onFieldChange accepts.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3],
                (Barrier) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[5], (ImageView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (CardTextBinding) bindings[11], (TextView) bindings[9]);
        // Registers the included card as a child of this binding, so its rebind requests go
        // through this binding's scheduling.
        setContainedBinding(this.mSubComponent);
        // The listener reads mPresenter at click time. A holder set after construction is used,
        // and a click with no holder does nothing.
        this.actionMore.setOnClickListener(v -> {
            SynopsisCardHolder presenter = this.mPresenter;
            if (presenter != null) {
                presenter.showActionMenu();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending bits with the full-rebind bit. The
            // included card is invalidated separately because it keeps its own flags.
            mDirtyFlags = 0x8L;
        }
        mSubComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while either this binding or the included card still has
            // unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mSubComponent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Both variable ids go to the same setter, so a layout may pass the holder under either
        // name.
        if (BR.presenter == variableId || BR.holder == variableId) {
            setPresenter((SynopsisCardHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SynopsisCardHolder presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes on the two observed slots count. Slot 0 reporting BR._all sets
        // bit 1<<0 = 1. Slot 2, or any specific property id, returns false and schedules nothing.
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
            // The flags are cleared first, under the lock, so a change that arrives during this
            // pass sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        SynopsisCardHolder holder = this.mPresenter;
        ObservableField<FollowPresenter> synopsis = holder == null ? null : holder.getSynopsisLiveData();
        // Slot 0 now observes the new holder's field and stops observing the previous one; a null
        // holder leaves the slot unobserved.
        updateRegistration(0, synopsis);
        mSubComponent.setViewModel(synopsis == null ? null : synopsis.get());
        // Runs the child's pending bindings now, so the card shows the new model in this same pass
        // and not on a later frame.
        ViewDataBinding.executeBindingsOn(mSubComponent);
    }
}
