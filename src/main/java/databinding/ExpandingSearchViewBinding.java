/*
 * Binds the expanding search view layout, handing its icon, button, card and input views to the
 * FabCardBinding base. The presenter variable is the only one it accepts. Setting it stores the
 * presenter in the base field and marks the binding dirty. executeBindings reads no variable and
 * only clears the flags, so a presenter change schedules a pass that updates no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.FabCardBinding;
import app.map.SearchBarController;
import app.res.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Generated-form binding of layout expanding_search_view: maps the layout's views to the fields and holds its variables.
 */
public class ExpandingSearchViewBinding extends FabCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.card, 3);
        // Slots 1 to 4 follow the base constructor's parameter order: icon, fab, card, input
        // field.
        sViewsWithIds.put(R.id.input_field, 4);
    }

    private long mDirtyFlags = -1L;

    public ExpandingSearchViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpandingSearchViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FloatingActionButton) bindings[2], (MaterialCardView) bindings[3], (EditText) bindings[4]);
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings reports true until the first pass clears
        // the flags.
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
        if (BR.presenter == variableId) {
            // A value of another type under the presenter id throws ClassCastException; any other
            // id returns false.
            setPresenter((SearchBarController) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SearchBarController presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // The OR is done under the lock so a concurrent binding pass cannot lose the mark.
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
