/*
 * Connects a layout holding one ZalveroRangeBar to seven variables: four int positions, a selected
 * interval, a range listener and a RangeModel. Each setter stores its value, sets the same single
 * dirty bit and requests a rebind. The variables are therefore not tracked apart, and each pass
 * pushes all of them to the bar. executeBindings sets the range and thumbs, then the interval,
 * then the formatter and the change listener when those are present. Several setter calls in a row
 * share one pass, because requestRebind does not schedule again while a rebind is already pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.RangeBarBinding;
import app.json.ViewBindings;
import app.res.BR;
import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar;
import range.RangeModel;

/**
 * Generated-form binding of layout component_timeline: maps the layout's views to the fields and holds its variables.
 */
public class ComponentTimelineBinding extends RangeBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // range_bar lands in slot 1. The root takes slot 0, so the array size is 2.
        sViewsWithIds.put(R.id.range_bar, 1);
    }

    private long mDirtyFlags = -1L;

    public ComponentTimelineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComponentTimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZalveroRangeBar) bindings[1]);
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
        if (BR.leftValue == variableId) {
            // The Integer cast is unboxed for the int setter, so a null value for any of the five
            // int variables throws NullPointerException. For example, Integer 30 under
            // BR.leftValue ends in setLeftValue(30).
            setLeftValue((Integer) variable);
            return true;
        }
        if (BR.maxValue == variableId) {
            setMaxValue((Integer) variable);
            return true;
        }
        if (BR.minValue == variableId) {
            setMinValue((Integer) variable);
            return true;
        }
        if (BR.rangeListener == variableId) {
            // The listener and model variables accept null, unlike the int ones.
            setRangeListener((ZalveroRangeBar.RangeListener) variable);
            return true;
        }
        if (BR.rightValue == variableId) {
            setRightValue((Integer) variable);
            return true;
        }
        if (BR.selectedValue == variableId) {
            setSelectedValue((Integer) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((RangeModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLeftValue(int leftValue) {
        // All setters share bit 0x1. Changing only leftValue therefore still makes the next pass
        // call setRange, setInterval and the optional setters again.
        this.leftValue = leftValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setRangeListener(@Nullable ZalveroRangeBar.RangeListener rangeListener) {
        this.rangeListener = rangeListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setRightValue(int rightValue) {
        this.rightValue = rightValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RangeModel viewModel) {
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
        // the bar spans minValue..maxValue with its thumbs at leftValue and rightValue
        ViewBindings.RangeBarBindings.setRange(rangeBar, minValue, maxValue, leftValue, rightValue);
        // Called on every pass with the current selectedValue, right after the range and thumbs
        // are pushed.
        ViewBindings.RangeBarBindings.setInterval(rangeBar, selectedValue);
        RangeModel viewModel = this.viewModel;
        // The formatter is a method reference on the current model. When viewModel is null, the
        // bar keeps any formatter set on an earlier pass.
        if (viewModel != null) rangeBar.setFormatter(viewModel::format);
        // Likewise, a null rangeListener leaves the previously set listener on the bar.
        if (rangeListener != null) rangeBar.setOnRangeBarChangeListener(rangeListener);
    }
}
