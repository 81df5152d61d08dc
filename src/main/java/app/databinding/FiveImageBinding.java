/*
 * Binding for a ConstraintLayout root that holds five ImageViews found by id; nothing is bound by
 * expression, so executeBindings only resets the dirty bits. The AttachedImagesView goes into the
 * inherited mViewModel field by two routes. setVariable calls setImages, which only stores it.
 * setViewModel stores it and also schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.channel5.AttachedImagesView;
import app.res.BR;
import app.res.ResourceIds;

/**
 * Five container in a container with no binding expressions. executeBindings never reads the container
 * variable.
 */
public class FiveImageBinding extends PartialAttachedImages2Binding  {

    private static final IncludedLayouts includes = null;
    /**
     * Maps each image id to its slot in the bindings array, 1 to 5, while slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.image1, 1);
        viewsWithIds.put(ResourceIds.image2, 2);
        viewsWithIds.put(ResourceIds.image3, 3);
        viewsWithIds.put(ResourceIds.image4, 4);
        viewsWithIds.put(ResourceIds.image5, 5);
    }
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public FiveImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root container at 0 and the five container at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private FiveImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The images are passed in slot order 1 to 5, followed by the root ConstraintLayout from
        // slot 0; localFieldCount 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // container is the root view here; its tag is cleared before setRootTag links this binding
        // to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit in use, and it is set by the constructor and by any later
                // call to invalidateAll.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // setImages stores the value without calling requestRebind, while setViewModel below
            // does both.
            setImages((app.channel5.AttachedImagesView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImages(AttachedImagesView Images) {
        this.mViewModel = Images;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only marks the bindings as done.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(app.channel5.AttachedImagesView viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }
}
