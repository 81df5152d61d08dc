/*
 * Binds the user profile header layout: the constructor maps thirteen view slots, passes nine of
 * them to the ProfileHeaderBinding base and keeps three option views itself, then marks everything
 * dirty. Setting the view model ORs the single dirty bit and schedules a rebind. executeBindings
 * then clears the bit and wires four click listeners to the view model. The dirty flags are the
 * only state shared between the setters and the binding pass, and every read and write of them
 * happens under the binding's own lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.component.UserProfileComponent;
import app.databinding.ProfileHeaderBinding;
import app.res.BR;
import biz.i20.campuzcore.ui.widget.TopCropImageView;

/**
 * Generated-form binding of layout component_user_profile: maps the layout's views to the fields and holds its variables.
 */
public class ComponentUserProfileBinding extends ProfileHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 10 to
        // 12 are absent here because those views are found by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.action_text, 4);
        sViewsWithIds.put(R.id.followers_text, 5);
        sViewsWithIds.put(R.id.following_text, 6);
        sViewsWithIds.put(R.id.posts_text, 7);
        sViewsWithIds.put(R.id.option_accesses, 8);
        sViewsWithIds.put(R.id.option_guide, 9);
    }

    /**
     * -1 has every bit set before the constructor runs; invalidateAll then narrows it to 0x1, the
     * only bit any method of this class sets.
     */
    private long mDirtyFlags = -1L;
    // the edit, support and sign-out options, bound by their clicks only
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;

    public ComponentUserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, the nine id views at 1 to 9 and the three tagged option views
        // at 10 to 12 (1 + 9 + 3 = 13).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ComponentUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TopCropImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (Space) bindings[8], (TextView) bindings[9]);
        this.mboundView10 = (TextView) bindings[10];
        // Clears the tag that located this view, so the view's tag is free once it has been
        // mapped.
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starting dirty makes the first pass run executeBindings, which installs the listeners
        // even if no view model is ever set; in that case they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x1 covers every binding of this class, so no other
            // bit carries meaning.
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
            // The cast throws ClassCastException if a value of another type is passed under the
            // viewModel id. Any other id returns false to report that this layout has no such
            // variable.
            setViewModel((UserProfileComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserProfileComponent viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending dirty bit, and the lock stops a binding pass from clearing the
            // flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call received 0 local fields, so no observable is registered and there is no
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before reading the view model, so a setter that runs during
            // this pass sets the bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        // The options open the guide, the profile editor and a mail to support, or sign out.
        final UserProfileComponent vm = this.viewModel;
        this.optionGuide.setOnClickListener(vm == null ? null : v -> vm.openZalveroPage());
        this.mboundView10.setOnClickListener(vm == null ? null : v -> vm.openEditProfile());
        this.mboundView11.setOnClickListener(vm == null ? null : v -> vm.contactSupport());
        this.mboundView12.setOnClickListener(vm == null ? null : v -> vm.logout());
    }
}
