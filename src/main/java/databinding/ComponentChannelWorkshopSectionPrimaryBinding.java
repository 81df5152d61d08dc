/*
 * Binds the primary workshop section: an avatar image and the title and description wrapper frames
 * are found by id and passed to the ImageFrameBinding parent. Its one variable is a workshop form
 * view model, which setViewModel stores in the parent's mViewModel field before setting the dirty
 * bit and requesting a rebind. The binding pass clears that bit and writes nothing, so the form
 * does not drive the wrappers' contents here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ImageFrameBinding;
import app.res.BR;
import profile2.WorkshopForm;

/**
 * Generated-form binding of layout component_channel_workshop_section_primary: maps the layout's views to the fields and holds its variables.
 */
public class ComponentChannelWorkshopSectionPrimaryBinding extends ImageFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar, title wrapper and description wrapper take slots 1 to 3; the constructor
        // casts the last two to FrameLayout.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.title_wrapper, 2);
        sViewsWithIds.put(R.id.description_wrapper, 3);
    }

    private long mDirtyFlags = -1L;

    public ComponentChannelWorkshopSectionPrimaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentChannelWorkshopSectionPrimaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3]);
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
        // Routes through setViewModel, so a variable set by id behaves exactly like a direct call.
        if (BR.viewModel == variableId) {
            setViewModel((WorkshopForm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WorkshopForm viewModel) {
        // A null form is stored as it is and still schedules a rebind.
        this.mViewModel = viewModel;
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
    }
}
