/*
 * Binds a carousel layout of a ViewPager and two arrow images under a ConstraintLayout root,
 * holding a CarouselComponent as viewModel. The binding sets nothing on its views, because
 * executeBindings only clears mDirtyFlags. The value reaches the field through two setters that
 * differ in whether a rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.carousel.CarouselComponent;
import app.res.BR;
import app.res.ResourceIds;

public class PagerBinding3 extends PagerImagesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pager and both arrows are found by id into slots 1 to 3; slot 0 is the tagged root.
        sViewsWithIds.put(ResourceIds.pager, 1);
        sViewsWithIds.put(ResourceIds.arrow_left, 2);
        sViewsWithIds.put(ResourceIds.arrow_right, 3);
    }

    private long mDirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    public PagerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind; executeBindings does not test it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Routes through setPagerViewModel, so a value set this way does not request a rebind.
            setPagerViewModel((CarouselComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPagerViewModel(CarouselComponent PagerViewModel) {
        // Stores the value only, with no dirty bit or rebind.
        this.viewModel = PagerViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private PagerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arrows come first, then the pager, in the base constructor's order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ViewPager) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.carousel.CarouselComponent viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }
}
