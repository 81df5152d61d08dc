/*
 * Binds one ZalveroRangeBar with seven variables: a RangeModel, a listener and five int values
 * (min, max, left, right and selected). Every setter is left to a subclass. Every getter returns
 * its protected field, so the ints read 0 and the model and listener read null until a subclass
 * writes them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar;
import range.RangeModel;

public abstract class RangeBarBinding extends ViewDataBinding {

    @NonNull
    public final ZalveroRangeBar rangeBar;
    protected RangeModel viewModel;
    protected ZalveroRangeBar.RangeListener rangeListener;
    /**
     * Java defaults make all five ints 0 before their setters run, so min and max are both 0 at
     * first.
     */
    protected int minValue;
    protected int maxValue;
    protected int leftValue;
    protected int rightValue;
    protected int selectedValue;

    protected RangeBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ZalveroRangeBar rangeBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rangeBar = rangeBar;
    }

    /**
     * Annotated Nullable, like the listener setter, so a caller may pass null to either.
     */
    public abstract void setViewModel(@Nullable RangeModel ViewModel);

    public abstract void setMinValue(int minValue);

    public abstract void setMaxValue(int maxValue);

    public abstract void setLeftValue(int leftValue);

    public abstract void setRightValue(int rightValue);

    public abstract void setSelectedValue(int selectedValue);

    public abstract void setRangeListener(@Nullable ZalveroRangeBar.RangeListener rangeListener);

    public RangeModel getViewModel() {
        return viewModel;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getLeftValue() {
        return leftValue;
    }

    public int getRightValue() {
        return rightValue;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public ZalveroRangeBar.RangeListener getRangeListener() {
        return rangeListener;
    }
}
