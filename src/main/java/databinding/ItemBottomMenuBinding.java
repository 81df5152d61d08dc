/*
 * Binds one bottom menu item from three variables: the click listener, the label and the position.
 * Each setter stores its value, ORs the single dirty bit and schedules a pass. executeBindings
 * then sets the icon, the label text and the root's click listener from the stored values,
 * applying all three on every pass whatever variable changed. The two content views are found by
 * layout tag, so there is no id map.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.res.BR;

/**
 * Generated-form binding of layout item_bottom_menu: maps the layout's views to the fields and holds its variables.
 */
public class ItemBottomMenuBinding extends app.databinding.ItemBottomMenuBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; both content views are found by their tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ItemBottomMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the image view at 1 and the text view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    private ItemBottomMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the tag used to locate the view once it has been mapped.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (BR.label == variableId) {
            setLabel((String) variable);
            return true;
        }
        if (BR.position == variableId) {
            // The Integer is unboxed for setPosition, so a null value under the position id throws
            // NullPointerException.
            setPosition((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            // All three setters share bit 0x1, so any one of them causes the whole item to be
            // rebound.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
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
            // The flags are cleared before the variables are read, so a setter running during the
            // pass marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // With position 0 the call is skipped and the image keeps whatever it showed before; any
        // nonzero value is passed to setImageResource as a resource id.
        if (position != 0) mboundView1.setImageResource(position);
        // The adapter leaves the view untouched when the new text equals the current text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, label);
        // A null listener removes any listener set on the root by an earlier pass.
        getRoot().setOnClickListener(clickListener);
    }
}
