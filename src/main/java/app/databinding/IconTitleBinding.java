/*
 * Binds an icon-and-title layout: it finds the background, icon and title views by id and passes
 * them to TextIconBinding. The ModelHolder model can arrive through setVariable, setViewModel or
 * setPresenter, and all three store it in mPresenter. Only setPresenter also requests a rebind.
 * executeBindings writes nothing to the views and only clears dirtyFlags, so a rebind leaves the
 * views as the layout set them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;
import models.ModelHolder;

public class IconTitleBinding extends TextIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 3. Slot 0 is the root, so mapBindings is given four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.bg, 1);
        sViewsWithIds.put(ResourceIds.icon, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
    }

    public IconTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean result;
            if (this.dirtyFlags != 0) {
                result = true;
                return result;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag ever set, and executeBindings clears it without reading it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((ModelHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ModelHolder ViewModel) {
        // Stores the model without setting a flag or requesting a rebind.
        this.mPresenter = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setPresenter(models.ModelHolder presenter) {
        this.mPresenter = presenter;
        requestRebind();
    }
}
