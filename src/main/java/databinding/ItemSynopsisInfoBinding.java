/*
 * Binds a synopsis info row to a SynopsisStateHolder view model. A text view shows the holder's
 * state, and an included rating item receives the holder's synopsis value. The binding observes
 * two observable fields of the holder plus the included binding; a whole-value change to any of
 * them sets a dirty bit and schedules a pass. That pass re-registers the observers for the current
 * holder, updates the text, and pushes the synopsis into the rating item before running its
 * bindings immediately.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.RatingItem;
import app.databinding.TextSlotBinding;
import app.follow.FollowPresenter;
import app.res.BR;
import app.synopsis.list.SynopsisStateHolder;

/**
 * Generated-form binding of layout item_synopsis_info: maps the layout's views to the fields and holds its variables.
 */
public class ItemSynopsisInfoBinding extends TextSlotBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 2 receives the included partial_rating_item layout as its own binding; the size 3
        // matches the slot count passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"partial_rating_item"}, new int[] {2}, new int[] {R.layout.partial_rating_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 1);
    }

    private long mDirtyFlags = -1L;

    public ItemSynopsisInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSynopsisInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching the local ids 0 to 2 that onFieldChange
        // accepts.
        super(bindingComponent, root, 3, (TextView) bindings[1], (RatingItem) bindings[2]);
        // Attaches the included binding to this one so it is rebound together with its container.
        setContainedBinding(this.ratingItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 sits above the bits that onFieldChange and setViewModel use, so a full
            // invalidation is a separate flag.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so a full refresh also redraws the rating
        // item.
        ratingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (ratingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SynopsisStateHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynopsisStateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the holder's synopsisLiveData, field 1 the included rating item, field 2 the holder's stateLiveData.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            // Property-specific notifications and ids outside 0 to 2 are ignored, so only a
            // whole-value change marks a field dirty.
            return false;
        }
        synchronized (this) {
            // For example, a change on local field 0 ORs in 1L << 0 = 0x1, and one on field 1 ORs
            // in 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        SynopsisStateHolder holder = this.viewModel;
        ObservableField<FollowPresenter> synopsis = holder == null ? null : holder.getSynopsisLiveData();
        // Passing null drops the listener left by a previous holder, so only the current holder's
        // field is watched.
        updateRegistration(0, synopsis);
        updateRegistration(2, holder == null ? null : holder.getStateLiveData());
        // With no holder the text is set to null and the view shows nothing.
        textView.setText(holder == null ? null : holder.getStateLiveData().get());
        // The rating item gets the synopsis field's current value, or null when there is no
        // holder.
        ratingItem.setViewModel(synopsis == null ? null : synopsis.get());
        // Runs the included binding now rather than waiting for its own scheduled pass, so the
        // rating changes together with the text.
        ViewDataBinding.executeBindingsOn(ratingItem);
    }
}
