/*
 * Backs a participant row. The constructor pulls three id-tagged views out of the root, passes
 * them to the NoticeBinding superclass in slot order and marks the binding dirty. The one
 * variable, viewModel, arrives through setVariable or setViewModel, which store it, set the dirty
 * bit and request a rebind. executeBindings later clears that bit under the same lock that
 * hasPendingBindings reads.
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
import app.databinding.NoticeBinding;
import app.meeting2.ParticipantListBuilder;
import app.res.BR;

/**
 * Generated-form binding of layout partial_component_meeting_participant_item: maps the layout's views to the fields and holds its variables.
 */
public class PartialComponentMeetingParticipantItemBinding extends NoticeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 of the mapped array is the root, so title_text, avatar and subtitle_text are
        // filed at slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
    }

    private long mDirtyFlags = -1L;

    public PartialComponentMeetingParticipantItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartialComponentMeetingParticipantItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so with none registered onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
            // Any non-null object that is not a ParticipantListBuilder makes this cast throw
            // ClassCastException, while null passes and clears the view model.
            setViewModel((ParticipantListBuilder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ParticipantListBuilder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps bits already set, and with a single tracked bit the flag ends as 0x1 either
            // way.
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
    }
}
