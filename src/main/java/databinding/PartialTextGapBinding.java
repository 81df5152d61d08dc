/*
 * Binds a layout with two text labels to three variables (two strings and a flag), writing them
 * into the labels and into the root's visibility. Each setter stores its value, sets the single
 * dirty bit and asks the library for a rebind. executeBindings later clears the bit and writes all
 * three values at once. The static table maps the two label ids to slots 1 and 2 of the array that
 * mapBindings fills, and the constructor hands those slots to the superclass as its label fields.
 * No observable fields are tracked, so the screen changes only through the setters or setVariable.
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
import app.databinding.TextPairBinding;
import app.res.BR;

/**
 * Generated-form binding of layout partial_text_gap: maps the layout's views to the fields and holds its variables.
 */
public class PartialTextGapBinding extends TextPairBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay below the size 3 passed to mapBindings, because slot 0 is the
        // root.
        sViewsWithIds.put(R.id.primary_label, 1);
        sViewsWithIds.put(R.id.secondary_label, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, the only
     * bit this class uses, so a fresh binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PartialTextGapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialTextGapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
        if (BR.checked == variableId) {
            // A null variable throws NullPointerException here when the Boolean is unboxed; a
            // value of any other type fails the cast.
            setChecked((Boolean) variable);
            return true;
        }
        if (BR.primaryText == variableId) {
            setPrimaryText((String) variable);
            return true;
        }
        if (BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
            return true;
        }
        // Returning false tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPrimaryText(@Nullable String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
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
            // The flag is cleared before the writes, so a setter called during them sets the bit
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        // the gap's two texts show only while its list is empty (checked)
        primaryLabel.setText(primaryText);
        secondaryLabel.setText(secondaryText);
        // Example: with checked false the whole root becomes GONE and gives up its space; with
        // true it is shown.
        getRoot().setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
