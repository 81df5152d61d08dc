/*
 * Binds the partial_poll_result_text layout to a TextPollResult kept in the superclass and writes
 * its title into the percent text. The constructor passes the MaterialCardView and TextView from
 * slots 1 and 2 of a three-slot array to the superclass. setViewModel stores the value, sets bit 0
 * and requests a rebind. executeBindings clears the flags and then sets the text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardBinding4;
import app.poll2.TextPollResult;
import app.res.BR;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding of layout partial_poll_result_text: maps the layout's views to the fields and holds its variables.
 */
public class PartialPollResultTextBinding extends CardBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        // The slot numbers match the casts in the private constructor: 1 is the card and 2 is the
        // percent text.
        sViewsWithIds.put(R.id.percent_text, 2);
    }

    private long mDirtyFlags = -1L;

    public PartialPollResultTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialPollResultTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (TextView) bindings[2]);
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
        // Only BR.viewModel is routed to the typed setter; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TextPollResult) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TextPollResult viewModel) {
        // The value is stored before the flag is set, so the pass scheduled below finds it.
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
        // Because the flags are cleared under the lock before binding, hasPendingBindings turns
        // false as soon as the pass starts.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Unlike the image result, the title is read directly from the TextPollResult; a null
        // viewModel gives null, which empties the text.
        this.percentText.setText(this.viewModel == null ? null : this.viewModel.getTitle());
    }
}
