/*
 * Binds the general-option-3 partial: icon, title and summary are found by id and passed to the
 * superclass as an ImageView and two TextViews. Its single variable, viewModel, is typed Object,
 * so setVariable hands any value through without a cast. Each set stores the value, raises dirty
 * bit 1 and requests a rebind, and executeBindings only resets the flags.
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
import app.databinding.SettingRow2;
import app.res.BR;

/**
 * Generated-form binding of layout partial_general_option3: maps the layout's views to the fields and holds its variables.
 */
public class PartialGeneralOption3Binding extends SettingRow2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.summary, 3);
    }

    private long mDirtyFlags = -1L;

    public PartialGeneralOption3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 covers the root at 0 plus the three ids mapped to 1, 2 and 3 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartialGeneralOption3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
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
            // No cast is needed because setViewModel takes Object, so any value, including null,
            // is stored.
            setViewModel(variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        this.viewModel = viewModel;
        // The lock guards mDirtyFlags against concurrent setters and against the flag reset in
        // executeBindings. The field assignment above sits outside it.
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
    }
}
