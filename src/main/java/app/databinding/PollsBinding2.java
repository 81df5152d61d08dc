/*
 * Binds the quiz voting screen: a scrollable polls container, a vote button and an included header
 * layout whose binding is held in header. The constructor links header as a contained binding.
 * Pending-state checks, full invalidation and binding passes on this object are each forwarded to
 * header. setComponent only stores the component, and this binding's own pass just clears its
 * dirty word before running header's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.quiz.ui.QuizStateVoteComponent;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class PollsBinding2 extends QuizStateVoteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirty;
    
    @NonNull
    private final ConstraintLayout mRoot;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(6)).setIncludes(1, new String[] { "component_quiz_header" }, new int[] { 2 }, new int[] { LayoutIds.component_quiz_header });
        // There are six slots in all. setIncludes states that the view in slot 1 (headerContainer)
        // includes component_quiz_header, whose binding lands in slot 2. These ids fill slots 3 to
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.polls_scroll, 3);
        PollsBinding2.sViewsWithIds.put(ResourceIds.polls_container, 4);
        PollsBinding2.sViewsWithIds.put(ResourceIds.btn_vote, 5);
    }
    
    public PollsBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, PollsBinding2.sIncludes, PollsBinding2.sViewsWithIds));
    }
    
    private PollsBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 1 reserves one observable slot, which onFieldChange handles as slot 0.
        super(bindingComponent, view, 1, (MaterialButton)array[5], (WebPageBinding)array[2], (FrameLayout)array[1], (LinearLayout)array[4], (NestedScrollView)array[3]);
        this.mDirty = -1L;
        // Links header to this binding, so a rebind request from header is passed up to this
        // binding.
        this.setContainedBinding(this.header);
        this.headerContainer.setTag((Object)null);
        (this.mRoot = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    private boolean onChangePollsState(final WebPageBinding webPageBinding, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 flags slot 0. invalidateAll uses 0x4, which lies above it.
            this.mDirty |= 0x1L;
            return true;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirty != 0L) {
                return true;
            }
        }
        // Pending work in the included header also counts, so a caller flushing this binding also
        // picks up header's changes.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirty = 4L;
        }
        // header is invalidated before this binding requests its rebind, so the pass that follows
        // finds header dirty.
        this.header.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangePollsState((WebPageBinding)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        if (BR.viewModel == n) {
            this.setComponent((QuizStateVoteComponent)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    @Override
    public void setComponent(@Nullable final QuizStateVoteComponent component) {
        this.component = component;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirty = 0L;
        }
        // Runs header's pending bindings as part of this pass, using the base-class helper for
        // contained bindings.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
