/*
 * Binds view_fire_content and keeps its title, description and date TextViews in step with three
 * observable text fields of a FireContentViewModel. setViewModel sets bit 3. executeBindings then
 * re-reads all three fields, registers each one in its slot through updateRegistration, and writes
 * their current values into the views. When a registered field later changes, onFieldChange sets
 * only that slot's bit, so the next pass rewrites just that one view. The preview, view count and
 * like count views are mapped but not written here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.FireContentBinding;
import app.fire3.FireContentViewModel;
import app.res.BR;

/**
 * Generated-form binding of layout view_fire_content: maps the layout's views to the fields and holds its variables.
 * The view model's title, description and date texts are observed in slots 0, 1 and 2.
 */
public class ViewFireContentBinding extends FireContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview, 1);
        sViewsWithIds.put(R.id.view_count, 2);
        sViewsWithIds.put(R.id.like_count, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.date, 6);
    }

    // bits 0-2: the view model's title, description and date texts changed; bit 3: view model; bit 4: full rebind
    private long mDirtyFlags = -1L;

    public ViewFireContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slots 0 to 6; preview through date fill 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewFireContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the three updateRegistration calls.
        // The six views are passed in slot order 1 to 6.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which every mask in executeBindings includes, so the first pass and
            // any later invalidateAll refresh all three texts.
            mDirtyFlags = 0x10L;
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
            setViewModel((FireContentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FireContentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Unlike the other setters, this also notifies listeners on the binding itself that its
        // viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notices (BR._all) from slots 0 to 2 count. A notice about a single
        // named property, or from any other slot, returns false, and no rebind follows.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // The slot number doubles as the bit index; for example, a date-text change arrives as
            // slot 2 and sets 1 << 2 = 0x4.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means changes that arrive while the views
            // are being written stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FireContentViewModel viewModel = this.mViewModel;
        // 0x19 is bits 0, 3 and 4. For example, setViewModel leaves 0x8, which matches all three
        // masks, while a date change alone leaves 0x4, which matches only 0x1C.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> titleText = viewModel == null ? null : viewModel.getTitleText();
            // Pointing slot 0 at the current field, or at null, drops the listener on any earlier
            // model's title field, so a replaced model can no longer mark the title dirty.
            updateRegistration(0, titleText);
            // A null view model or a null field clears the text instead of leaving the old one.
            this.title.setText(titleText == null ? null : titleText.get());
        }
        if ((dirtyFlags & 0x1AL) != 0) {
            ObservableField<CharSequence> descriptionText = viewModel == null ? null : viewModel.getDescriptionText();
            updateRegistration(1, descriptionText);
            this.description.setText(descriptionText == null ? null : descriptionText.get());
        }
        if ((dirtyFlags & 0x1CL) != 0) {
            ObservableField<String> dateText = viewModel == null ? null : viewModel.getDateText();
            updateRegistration(2, dateText);
            this.date.setText(dateText == null ? null : dateText.get());
        }
    }
}
