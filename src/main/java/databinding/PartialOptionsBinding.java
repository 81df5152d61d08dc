/*
 * Binds the partial_options layout: the constructor collects the layout's views into a two-slot
 * array, keeps the RecyclerView from slot 1 as options, and marks the binding dirty.
 * setOptionsPart stores the part, sets bit 0 of mDirtyFlags the way invalidateAll does, and
 * requests a rebind. executeBindings then clears the flags, which is the state hasPendingBindings
 * reads. getOptionsPart hands back the last stored part.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.res.BR;
import biz.i20.campuzcore.ng.engine.component.parts.options.OptionsPart;

/**
 * Generated-form binding of layout partial_options: maps the layout's views to the fields and holds its variables.
 */
public class PartialOptionsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.options is mapped to index 1, so after mapBindings bindings[1] holds that view
        // while index 0 is left for the root.
        sViewsWithIds.put(R.id.options, 1);
    }

    public final RecyclerView options;

    protected OptionsPart optionsPart;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1, so a
     * new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PartialOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: the root plus the one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartialOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this layout observes no fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.options = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and executeBindings running on other
        // threads; requestRebind is called outside it.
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
        // Returns true only for BR.optionsPart and refuses any other id with false; a value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.optionsPart == variableId) {
            setOptionsPart((OptionsPart) variable);
            return true;
        }
        return false;
    }

    public void setOptionsPart(@Nullable OptionsPart optionsPart) {
        this.optionsPart = optionsPart;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public OptionsPart getOptionsPart() {
        return optionsPart;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first, so a setter that runs during this pass marks the binding dirty
        // again and is picked up by the next rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
