/*
 * Binds a dialog layout made of a card, title, message, confirm button and icon by finding each
 * view once and handing it to the superclass. It observes no field, and no view reads its single
 * DialogBuilder variable. The public constructor runs mapBindings over the view tree, the private
 * one casts the resulting slots, and each later pass only clears dirtyFlags.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.dialog3.DialogBuilder;
import app.res.BR;
import app.res.ResourceIds;

public class DialogBinding extends ZalveroAlertDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slot indexes in the bindings array. Slot 0 is the root, so the ids use
     * slots 1 to 5 and mapBindings is asked for 6 slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(ResourceIds.body, 1);
        viewIdMap.put(ResourceIds.title, 2);
        viewIdMap.put(ResourceIds.message, 3);
        viewIdMap.put(ResourceIds.ok, 4);
        viewIdMap.put(ResourceIds.icon, 5);
    }

    public DialogBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewIdMap));
    }

    private DialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MaterialCardView) bindings[1], (ImageView) bindings[5], (TextView) bindings[3],
                (MaterialButton) bindings[4], (TextView) bindings[2]);
        // All bits are set so the binding reads as pending until invalidateAll narrows the flags
        // to the full-pass bit.
        dirtyFlags = -1;
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value that is not a DialogBuilder throws ClassCastException; null passes the cast.
            setViewModel((DialogBuilder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogBuilder ViewModel) {
        // Stores the model without setting a bit or scheduling a pass, and executeBindings reads
        // nothing, so no view changes.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
