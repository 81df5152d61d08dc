/*
 * Binds a channel page layout whose only binding work is to drive one included child binding. The
 * public constructor maps the view tree into ten slots. The private one hands those slots to the
 * PostFullPresentationBinding parent, clears the binding tags on the root and the entity
 * container, and registers the included OptionListBinding as a contained binding. invalidateAll,
 * hasPendingBindings and executeBindings each reach the child as well, so the child is refreshed
 * and rebound together with this page.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.google.android.material.tabs.TabLayout;

public class ChannelPageBinding extends PostFullPresentationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final OptionListBinding includedLayout;
    private long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The container at slot 1 hosts an included layout whose binding is stored at slot 2,
        // which is the OptionListBinding the constructor reads back.
        sIncludes.setIncludes(1, new String[]{"component_channel_list_item"}, new int[]{2}, new int[]{LayoutIds.component_channel_list_item});
        // Ids map to slots 3 to 9. Slot 0 is the root, slot 1 the container and slot 2 the
        // include, which gives the ten slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.avatar, 3);
        sViewsWithIds.put(ResourceIds.avatar_overlay, 4);
        sViewsWithIds.put(ResourceIds.name, 5);
        sViewsWithIds.put(ResourceIds.created, 6);
        sViewsWithIds.put(ResourceIds.text, 7);
        sViewsWithIds.put(ResourceIds.images, 8);
        sViewsWithIds.put(ResourceIds.indicator, 9);
    }

    public ChannelPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChannelPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[1]
                , (ViewPager2) bindings[8]
                , (TabLayout) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        // All bits are set until invalidateAll below replaces them with the single bit 1.
        this.dirtyFlags = -1;
        this.entityLinkContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedLayout = (OptionListBinding) bindings[2];
        // Routes the child's rebind requests through this binding.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one has something to do.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Invalidates the child too, so the next executeBindings refreshes it.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
}
