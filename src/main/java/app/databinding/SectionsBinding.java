/*
 * Binds a profile info layout rooted at a NestedScrollView. Eight views found by id go to the base
 * class: a gap TextView, the sections LinearLayout, two field lists, a media frame and three
 * wrapper frames. No observables are tracked, and a binding pass only resets the dirty word. The
 * only variable accepted is BR.viewModel, which is cast to ProfileView and stored through
 * setSectionState.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;
import profile.ProfileView;

public class SectionsBinding extends ComponentProfileNewInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirty;
    
    @NonNull
    private final NestedScrollView mboundView0;
    
    static {
        sIncludes = null;
        // These ids fill slots 1 to 8, and slot 0 is the NestedScrollView root, which gives the
        // count of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.gap, 1);
        sViewsWithIds.put(ResourceIds.sections, 2);
        sViewsWithIds.put(ResourceIds.user_tags_wrapper, 3);
        sViewsWithIds.put(ResourceIds.assistants_wrapper, 4);
        sViewsWithIds.put(ResourceIds.user_points_wrapper, 5);
        sViewsWithIds.put(ResourceIds.field_list_1, 6);
        sViewsWithIds.put(ResourceIds.media_section, 7);
        sViewsWithIds.put(ResourceIds.field_list_2, 8);
    }
    
    public SectionsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    private SectionsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] array) {
        // The arguments follow the base constructor's parameter order rather than slot order. For
        // example, slot 4 (assistants_wrapper) is passed first.
        super(bindingComponent, root, 0, (FrameLayout)array[4], (LinearLayout)array[6], (LinearLayout)array[8], (TextView)array[1], (FrameLayout)array[7], (LinearLayout)array[2], (FrameLayout)array[5], (FrameLayout)array[3]);
        this.mDirty = -1L;
        (this.mboundView0 = (NestedScrollView)array[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirty != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only dirty bit used, so any pending state means a full rebind.
            this.mDirty = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        if (BR.viewModel == n) {
            // A non-null value that is not a ProfileView throws ClassCastException at this cast.
            this.setSectionState((ProfileView)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    public void setSectionState(@Nullable final ProfileView sectionState) {
        this.sectionState = sectionState;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent.
            this.mDirty = 0L;
        }
    }
}
