/*
 * Binds the agreements layout by mapping its tagged and id-marked views into the base class fields
 * and, on a full rebind, attaching one click listener to scrollButton. Setting the viewModel
 * stores it, marks a dirty bit and schedules a pass. executeBindings copies and clears mDirtyFlags
 * under the object lock before acting. No observable fields are tracked, so the bits change only
 * through setViewModel and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.BR;
import app.res.ResourceIds;
import auth.AuthJwtFragment;
import callback.ClickListener;

/**
 * Binds the agreements screen. The scrollButton's click reaches viewModel.submitAuth() through a
 * ClickListener that calls back into this class.
 */
public class AgreementsBinding extends ScrollButtonBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array from mapBindings. Slots 0 to 2 hold the tagged root,
        // content layout and scrollButton, so the count passed there must stay above 5.
        sViewsWithIds.put(ResourceIds.agreements, 3);
        sViewsWithIds.put(ResourceIds.scrollable_area, 4);
        sViewsWithIds.put(ResourceIds.text_on_top, 5);
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;

    private final ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;
    private final View.OnClickListener clickListener;

    public AgreementsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: three tagged views plus the three id-mapped views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // Bit 0x2 is the full-rebind bit. It is the only bit executeBindings checks, so the
            // scrollButton listener is attached only after this call.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // viewModel
        AuthJwtFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submitAuth();
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; false for any other id tells the caller this layout has
        // no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AuthJwtFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AuthJwtFragment viewModel) {

        this.viewModel = viewModel;
        // Marks bit 0x1, tells observers of this binding that viewModel changed, then schedules a
        // pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so bits set during the pass start a new
        // pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.scrollButton.setOnClickListener(clickListener);
        }
    }

    private AgreementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 (agreements), 2 (scrollButton), 4 (scrollable area) and 5 (top text) are passed
        // in the order the base constructor takes them.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (MaterialButton) bindings[2]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[5]
            );
        this.scrollButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);

        // Created before invalidateAll so the listener exists when the first pass attaches it; id
        // 1 comes back as sourceId, which onClick does not inspect.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

}
