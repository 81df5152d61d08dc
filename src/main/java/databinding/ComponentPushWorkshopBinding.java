/*
 * Binds the push-editing form, embedding three included option layouts, and wires its text input
 * and save and cancel buttons to a PushWorkshopComponent view model. The constructor fills a
 * 15-slot array, hands views and included bindings to the parent, then registers the three option
 * bindings as children so invalidation, pending checks and binding passes reach them. Setting the
 * view model raises the single dirty bit. The next pass attaches listeners that call into that
 * model, then runs the three children.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.caldarix.PushWorkshopComponent;
import app.databinding.ChannelOptionBinding;
import app.databinding.FormBinding;
import app.databinding.SettingRow2;
import app.databinding.SwitchRowBinding;
import app.res.BR;
import app.res.LayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated-form binding of layout component_push_workshop: maps the layout's views to the fields and holds its variables.
 */
public class ComponentPushWorkshopBinding extends FormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // All three includes sit under the root (index 0) and take slots 7, 8 and 9, between the
        // id-tagged views in 1 to 6 and 10 to 14. That is the order the constructor casts them in.
        sIncludes.setIncludes(0, new String[] {"partial_general_option3", "component_push_workshop_additional_option_channel", "component_push_workshop_additional_option_date"}, new int[] {7, 8, 9}, new int[] {LayoutIds.partial_general_option3, LayoutIds.component_push_workshop_additional_option_channel, LayoutIds.component_push_workshop_additional_option_date});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body_section, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.footer_section, 3);
        sViewsWithIds.put(R.id.header_section, 4);
        sViewsWithIds.put(R.id.hint_text, 5);
        sViewsWithIds.put(R.id.fields_layout, 6);
        sViewsWithIds.put(R.id.save, 10);
        sViewsWithIds.put(R.id.cancel, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.input_edit, 13);
        sViewsWithIds.put(R.id.edit_blocker, 14);
    }

    private long mDirtyFlags = -1L;

    public ComponentPushWorkshopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ComponentPushWorkshopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (MaterialButton) bindings[2], (FrameLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (SettingRow2) bindings[7], (ChannelOptionBinding) bindings[8], (SwitchRowBinding) bindings[9], (TextView) bindings[10], (MaterialButton) bindings[11], (NestedScrollView) bindings[12], (TextInputEditText) bindings[13], (TextView) bindings[14]);
        // Marks each included binding as contained in this one, so a rebind the child requests is
        // run through this binding rather than on its own.
        setContainedBinding(this.optionAddressee);
        setContainedBinding(this.optionChannel);
        setContainedBinding(this.optionDate);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        optionAddressee.invalidateAll();
        optionChannel.invalidateAll();
        optionDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, and the children are asked only when it has
        // nothing pending. The first child with work returns true.
        if (optionAddressee.hasPendingBindings()) {
            return true;
        }
        if (optionChannel.hasPendingBindings()) {
            return true;
        }
        if (optionDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PushWorkshopComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PushWorkshopComponent viewModel) {
        this.viewModel = viewModel;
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
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass therefore sets the bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushWorkshopComponent viewModel = this.viewModel;
        // The typed text goes to the push; the buttons send (or update) and cancel (or delete) it.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // With a null view model the block is skipped and listeners from an earlier model stay
            // attached; otherwise each pass installs fresh ones. The watcher hands the whole
            // current text to setTitle2 on every change, not using start, before or count.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputEdit, null,
                    (text, start, before, count) -> viewModel.setTitle2(text), null, null);
            // Both lambdas capture the local viewModel and call getFooter() at click time, not
            // when bound.
            save.setOnClickListener(v -> viewModel.getFooter().save());
            cancel.setOnClickListener(v -> viewModel.getFooter().onDeleteOrCancel());
        }
        // Children are bound after this form's own listeners are set.
        executeBindingsOn(optionAddressee);
        executeBindingsOn(optionChannel);
        executeBindingsOn(optionDate);
    }
}
