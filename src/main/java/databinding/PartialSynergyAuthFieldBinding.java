/*
 * Binds the partial_synergy_auth_field layout, whose text and hint are set through setText and
 * setHint rather than setVariable. Both setters store the value, set bit 0 and request a rebind.
 * executeBindings clears the flags and then writes the text into labelText and the hint into
 * editText. No id table is used, so the two views come from slots 1 and 2 of a three-slot array
 * filled by mapBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.EditTextBinding;

/**
 * Generated-form binding of layout partial_synergy_auth_field: maps the layout's views to the fields and holds its variables.
 */
public class PartialSynergyAuthFieldBinding extends EditTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public PartialSynergyAuthFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialSynergyAuthFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the EditText and slot 1 as the TextView, so the superclass receives
        // the field before its label.
        super(bindingComponent, root, 0, (EditText) bindings[2], (TextView) bindings[1]);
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
        // Text and hint have no BR ids here, so every id is refused and values arrive only through
        // the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        // Either setter on its own schedules a pass that rewrites both views from the current text
        // and hint fields.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing happens before the views are written, so a setter called mid-pass leaves
            // the binding dirty for another pass.
            mDirtyFlags = 0;
        }
        // the text is the field's title above it, the hint sits in the empty field
        labelText.setText(text);
        // A null hint removes any hint from the field.
        editText.setHint(hint);
    }
}
