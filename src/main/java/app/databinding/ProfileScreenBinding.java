/*
 * Binds a profile screen by finding each view once and passing it to the superclass. The screen
 * holds an app bar with avatars, badges, company and profession texts, favourite and expander
 * checkboxes, an expandable description, tabs and a pager. It observes no field, and no view reads
 * its ProfileFragment variable, so after construction a pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.i20.campuzcore.ui.widget.ExpandableTextView;
import biz.i20.campuzcore.ui.widget.TightTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.profile.ProfileFragment;
import app.res.BR;
import app.res.ResourceIds;

public class ProfileScreenBinding extends TabbedPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps 18 view ids to slots 1 to 18. Slot 0 is the root, which is why mapBindings is asked for
     * 19 slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags;

    @NonNull
    private final CoordinatorLayout rootLayout;

    static {
        viewIdMap.put(ResourceIds.appbar, 1);
        viewIdMap.put(ResourceIds.avatars_and_info, 2);
        viewIdMap.put(ResourceIds.avatar, 3);
        viewIdMap.put(ResourceIds.avatar_old, 4);
        viewIdMap.put(ResourceIds.expandable_content, 5);
        viewIdMap.put(ResourceIds.fio_and_profession, 6);
        viewIdMap.put(ResourceIds.fio, 7);
        viewIdMap.put(ResourceIds.badges, 8);
        viewIdMap.put(ResourceIds.favorite_btn, 9);
        viewIdMap.put(ResourceIds.description_wrapper, 10);
        viewIdMap.put(ResourceIds.company, 11);
        viewIdMap.put(ResourceIds.profession, 12);
        viewIdMap.put(ResourceIds.fading, 13);
        viewIdMap.put(ResourceIds.expander, 14);
        viewIdMap.put(ResourceIds.barrier, 15);
        viewIdMap.put(ResourceIds.inner_content, 16);
        viewIdMap.put(ResourceIds.tabs, 17);
        viewIdMap.put(ResourceIds.pager, 18);
    }

    public ProfileScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }

    private ProfileScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the Barrier from slot
        // 15 is sixth, and the TabLayout from slot 17 is last. Each cast must match the view type
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4],
                (ConstraintLayout) bindings[2], (LinearLayout) bindings[8], (Barrier) bindings[15],
                (TextView) bindings[11], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[5],
                (CheckBox) bindings[14], (View) bindings[13], (CheckBox) bindings[9], (TightTextView) bindings[7],
                (LinearLayout) bindings[6], (LinearLayout) bindings[16], (ViewPager) bindings[18],
                (ExpandableTextView) bindings[12], (TabLayout) bindings[17]);
        // All bits stay set until invalidateAll narrows them to 0x2.
        dirtyFlags = -1;
        rootLayout = ((CoordinatorLayout) bindings[0]);
        rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction, 0x2 is the only bit this class sets, so the flags are either 0x2
            // or 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Constructed with 0 local fields, so there is no observed field to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException; null passes the cast.
            setViewModel((ProfileFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileFragment ViewModel) {
        // Stores the fragment only; no bit is set and no pass is scheduled.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
