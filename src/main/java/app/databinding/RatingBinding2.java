/*
 * Shows a ChoicesSummary as a rating. The title TextView gets the result as text with one decimal
 * and a comma separator. The MaterialRatingBar gets one star per choice and the result as its
 * rating. sViewsWithIds is null, so no slot comes from an ID table. dirtyFlags uses bit 1 for a
 * new view model and bit 2 for invalidateAll, and executeBindings rewrites the views when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.poll2.ChoicesSummary;
import app.res.BR;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RatingBinding2 extends RatingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets both bits, so the first pass writes the views even before any view model arrives.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public RatingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ChoicesSummary) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChoicesSummary viewModel) {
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
        ChoicesSummary viewModel = this.viewModel;
        // Defaults for a null view model: zero choices and a result of 0.
        int viewModelChoicesAmount = 0;
        float viewModelResult = 0;
        String viewModelResultJavaLangString = null;
        // Mask 3 covers bit 1 (a new view model) and bit 2 (invalidateAll). For example, flags of
        // 1 give 1 & 3 = 1, so a new view model alone triggers the update.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelResult = viewModel.getResult();
                viewModelChoicesAmount = viewModel.getChoicesAmount();
            }
            // Uses the default locale. For example, a result of 3.14f becomes "3.1" where the
            // separator is a point, and the replace below turns it into "3,1".
            String formatViewModelResultJavaLangString = String.format("%.1f", viewModelResult);
            // replace swaps only '.', so text already formatted with a comma is left unchanged.
            if (formatViewModelResultJavaLangString != null) {
                viewModelResultJavaLangString = formatViewModelResultJavaLangString.replace('.', ',');
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelResultJavaLangString);
            // The star count is set from the number of choices before RatingBarBindingAdapter.a receives the result.
            this.ratingBar.setNumStars(viewModelChoicesAmount);
            // Applied after setNumStars, so the rating is set against the new star count. For
            // example, 5 choices and a result of 3.5 give a bar of 5 stars with rating 3.5.
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelResult);
        }
    }

    private RatingBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 1 is the title TextView and slot 2 the rating bar. Slot 0, the root, is kept in
        // rootLayout here.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (MaterialRatingBar) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
