/*
 * Binds the event rating layout: four views go to the RatingInfoBinding base, and two buttons
 * found by tag are kept here. Setting the RatingDialogFragment view model marks the binding dirty
 * and schedules a pass. In that pass, executeBindings clears the flags and points both buttons'
 * clicks at the fragment. Every read and write of the flags happens under the binding's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.RatingInfoBinding;
import app.dialog2.RatingDialogFragment;
import app.res.BR;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Generated-form binding of layout filler_rate_events: maps the layout's views to the fields and holds its variables.
 */
public class FillerRateEventsBinding extends RatingInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.rating_bar, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.date_text, 4);
    }

    /**
     * These buttons are located by layout tag rather than by id, so they stay private to this
     * class.
     */
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    private long mDirtyFlags = -1L;

    public FillerRateEventsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, the four id views at 1 to 4, and the two tagged buttons at 5 and
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FillerRateEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (MaterialRatingBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView5 = (Button) bindings[5];
        // Clears the tag used to find the button once it has been mapped.
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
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
            // A value of another type under the viewModel id throws ClassCastException.
            setViewModel((RatingDialogFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RatingDialogFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR under the lock keeps the mark from racing with executeBindings clearing the
            // flags.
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
        // The dialog's two buttons: rate and cancel.
        final RatingDialogFragment vm = this.viewModel;
        this.mboundView5.setOnClickListener(vm == null ? null : v -> vm.submitRating());
        this.mboundView6.setOnClickListener(vm == null ? null : v -> vm.dismissDialog());
    }
}
