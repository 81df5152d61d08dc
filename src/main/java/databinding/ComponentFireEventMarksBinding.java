/*
 * Binds component_fire_event_marks, which shows three counts in three TextViews found by tag. Four
 * variables, eventEnded and three Integer amounts, arrive through setVariable or the typed
 * setters. Every setter stores its value in the superclass field, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then writes marksAmount, participantsAmount and userMarksAmount as
 * decimal text into views 1, 2 and 3, showing an empty string for a null amount.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.FireEventMarksBinding;
import app.res.BR;

/**
 * Generated-form binding of layout component_fire_event_marks: maps the layout's views to the fields and holds its variables.
 */
public class ComponentFireEventMarksBinding extends FireEventMarksBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, all three TextViews are located by binding tag into slots 1 to 3 of a
        // four-slot array, with the root in slot 0.
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    private long mDirtyFlags = -1L;

    public ComponentFireEventMarksBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentFireEventMarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        // The tag only served the lookup, so it is cleared once the view is held.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Dispatches by BR id. eventEnded is unboxed to boolean, so a null value for it throws
        // NullPointerException, while the Integer amounts accept null.
        if (BR.eventEnded == variableId) {
            setEventEnded((Boolean) variable);
            return true;
        }
        if (BR.marksAmount == variableId) {
            setMarksAmount((Integer) variable);
            return true;
        }
        if (BR.participantsAmount == variableId) {
            setParticipantsAmount((Integer) variable);
            return true;
        }
        if (BR.userMarksAmount == variableId) {
            setUserMarksAmount((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEventEnded(boolean eventEnded) {
        this.isEventEnded = eventEnded;
        synchronized (this) {
            // All four setters share one dirty bit, so changing any value rewrites all three text
            // views on the next rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setMarksAmount(@Nullable Integer marksAmount) {
        this.marksAmount = marksAmount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setParticipantsAmount(@Nullable Integer participantsAmount) {
        this.participantsAmount = participantsAmount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setUserMarksAmount(@Nullable Integer userMarksAmount) {
        this.userMarksAmount = userMarksAmount;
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
        // String.valueOf on the boxed value gives plain decimal text, so 12 becomes "12". A null
        // amount becomes "" rather than the text "null".
        mboundView1.setText(marksAmount == null ? "" : String.valueOf(marksAmount));
        mboundView2.setText(participantsAmount == null ? "" : String.valueOf(participantsAmount));
        mboundView3.setText(userMarksAmount == null ? "" : String.valueOf(userMarksAmount));
    }
}
