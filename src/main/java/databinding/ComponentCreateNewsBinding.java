/*
 * Binds component_create_news, a form with two text inputs, to a NewsWorkshopComponent set as
 * viewModel. executeBindings copies the dirty flags before clearing them under the lock. Then,
 * when bit 0x1 was set and a model exists, it installs text watchers that forward each edit of the
 * two inputs to the model's setters. setViewModel and invalidateAll both set that bit, so each new
 * model gets fresh watchers at the next rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.TextInputFormBinding;
import app.newsphoto.NewsWorkshopComponent;
import app.res.BR;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated-form binding of layout component_create_news: maps the layout's views to the fields and holds its variables.
 */
public class ComponentCreateNewsBinding extends TextInputFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.html_prevent_status_container, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.buttons, 3);
        sViewsWithIds.put(R.id.inner_content, 4);
        sViewsWithIds.put(R.id.name_input, 5);
        sViewsWithIds.put(R.id.message_layout, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.title_layout, 8);
    }

    private long mDirtyFlags = -1L;

    public ComponentCreateNewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ComponentCreateNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is typed only as a plain View. Slots 5 and 7 are the two edit texts that
        // executeBindings watches.
        super(bindingComponent, root, 0, (View) bindings[1], (FrameLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextInputEditText) bindings[5], (TextInputLayout) bindings[6], (TextInputEditText) bindings[7], (TextInputLayout) bindings[8]);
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
            setViewModel((NewsWorkshopComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NewsWorkshopComponent viewModel) {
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
            // Reading and clearing happen in one locked step. A setter that sets its bit
            // concurrently either lands in this pass or leaves the bit for the next pass, so no
            // change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsWorkshopComponent viewModel = this.viewModel;
        // The typed title and message go to the workshop.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // setTextWatcher removes the watcher it installed earlier on the same view, so
            // repeated rebinds do not stack listeners. The null arguments skip the before and
            // after callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null,
                    (text, start, before, count) -> viewModel.setTitleText(text), null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameInput, null,
                    (text, start, before, count) -> viewModel.setMessageText(text), null, null);
        }
    }
}
