/*
 * Binds view_choose_stream_dialog: a Button, a RecyclerView and a TextView found by id go to the
 * RecyclerBinding superclass. A ChooseStreamDialog variable is stored in the inherited dialog
 * field. setDialog sets dirty bit 0 and schedules a pass. executeBindings only clears that bit and
 * writes nothing to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.databinding.RecyclerBinding;
import app.rentabex.ChooseStreamDialog;
import app.res.BR;

/**
 * Generated-form binding of layout view_choose_stream_dialog: maps the layout's views to the fields and holds its variables.
 */
public class ViewChooseStreamDialogBinding extends RecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // button goes to slot 1, recycler_view to 2 and presenter to 3, matching the Button,
        // RecyclerView and TextView casts in the private constructor. A view of another type there
        // fails with ClassCastException.
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.presenter, 3);
    }

    private long mDirtyFlags = -1L;

    public ViewChooseStreamDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 leaves slot 0 outside sViewsWithIds, whose entries take 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewChooseStreamDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The binding has one flag, so invalidateAll simply sets bit 0 whatever its earlier
            // value.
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
        // Any other id returns false. A null dialog is accepted and stored, while an object of
        // another type fails the cast.
        if (BR.dialog == variableId) {
            setDialog((ChooseStreamDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable ChooseStreamDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            // The OR runs under the lock so that a bit set by another thread is never overwritten
            // by a concurrent clear in executeBindings.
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
