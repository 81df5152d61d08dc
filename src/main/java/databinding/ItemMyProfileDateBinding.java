/*
 * Binds the date field to a DatePickerItem: caption_view in slot 1 goes to the parent, and the
 * view in slot 2 is kept as mboundView2. setViewModel sets bit 0x1 and requests a rebind.
 * executeBindings then writes the item's title into the caption and the value of its text-input
 * model into mboundView2, and registers that model in observer slot 0. A later change reported by
 * that model reaches onFieldChange, which sets bit 0x2 and returns true so another pass shows the
 * new value.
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
import app.databinding.CaptionBinding;
import app.profile5.DatePickerItem;
import app.res.BR;
import app.state.ItemModel;

/**
 * Generated-form binding of layout item_my_profile_date: maps the layout's views to the fields and holds its variables.
 */
public class ItemMyProfileDateBinding extends CaptionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caption_view, 1);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView2;

    public ItemMyProfileDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemMyProfileDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots, matching the single slot 0 that executeBindings
        // passes to updateRegistration.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.mboundView2 = (TextView) bindings[2];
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
            setViewModel((DatePickerItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DatePickerItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) from observer slot 0 counts; any other property id
        // or slot returns false and leaves the flags unchanged.
        if (fieldId != BR._all || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the reads, so a change reported during this pass sets a
            // bit again and leads to another pass.
            mDirtyFlags = 0;
        }
        // The field's title and the chosen date as text.
        final DatePickerItem vm = this.viewModel;
        final ItemModel<String> text = vm == null ? null : vm.getTextInput();
        // Registering before the read keeps slot 0 on the current model: a new model replaces the
        // old observer, and null removes it, so both views get null text when vm is null.
        updateRegistration(0, text);
        this.captionView.setText(vm == null ? null : vm.getTitle());
        this.mboundView2.setText(text == null ? null : text.get());
    }
}
