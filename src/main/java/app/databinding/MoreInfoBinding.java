/*
 * Binds an expandable description section on a ConstraintLayout root, passing four slots on to
 * ImageTitleBinding. clickCallback is a ClickListener built with this binding as handler and the
 * ID 1. onClick ignores its arguments and toggles the current ExpandableDescriptionSection.
 * dirtyFlags uses two bits: setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings
 * acts only on bit 2, attaching the listener to subtitleView, so the view model is read when a
 * click happens, not during the pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.place.ExpandableDescriptionSection;
import app.res.BR;
import app.res.ResourceIds;
import callback.ClickListener;

public class MoreInfoBinding extends ImageTitleBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These fill slots 2 and 3. Slot 0 is the root, and slot 1 does not appear in this table.
        sViewsWithIds.put(ResourceIds.more_info_indicator, 2);
        sViewsWithIds.put(ResourceIds.description, 3);
    }

    /**
     * -1 has every bit set, so the first executeBindings also sees bit 2 and attaches the
     * listener.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final View.OnClickListener clickCallback;

    public MoreInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int mSourceId, View callbackArg_0) {
        // Reads the field into a local once, so the null check and the toggle use the same
        // reference. With no view model, a click does nothing.
        ExpandableDescriptionSection viewModel = this.viewModel;
        boolean viewModelBoolean = viewModel != null;
        if (viewModelBoolean) {
            viewModel.toggle();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpandableDescriptionSection) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpandableDescriptionSection viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 comes from invalidateAll or the initial -1. For example, after setViewModel alone
        // the flags are 1, and 1 & 2 is 0, so the listener is not set again.
        if ((dirtyFlags & 2L) != 0L) {
            subtitleView.setOnClickListener(clickCallback);
        }
    }

    private MoreInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.description.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener already exists when the first pass sets
        // it on subtitleView.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
}
