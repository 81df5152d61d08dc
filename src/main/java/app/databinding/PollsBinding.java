/*
 * Binds a scroll screen in which only the included header does any binding work. The constructor
 * maps four slots and registers the header as a contained binding, and from then on invalidation,
 * pending checks and every pass are forwarded to it. The ResultStateItem view model is stored, but
 * no view update reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quiz.state.ResultStateItem;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * Scroll screen whose frame holds one included toolbar. Only the include carries bindings.
 */
public class PollsBinding extends ScrollContentBinding {
    /**
     * Sized to the four slots that mapBindings fills: the root scroll view, the frame, the header
     * binding and the polls container.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

    @Nullable
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    static {
        // The include sits inside slot 1 (frameLayout), and its binding in slot 2 becomes header.
        includes.setIncludes(1, new String[]{"component_quiz_header"}, new int[]{2}, new int[]{LayoutIds.component_quiz_header});
        viewIdMap = new SparseIntArray();
        // Only the container is found by id. Slots 0 and 1 come from layout tags, and slot 2 comes
        // from the include.
        viewIdMap.put(ResourceIds.polls_container, 3);
    }

    public PollsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewIdMap));
    }

    private PollsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 registers one observed local field, the header, which onFieldChange sees as field
        // 0.
        super(component, view, 1, (WebPageBinding) bindings[2], (FrameLayout) bindings[1],
                (LinearLayout) bindings[3], (NestedScrollView) bindings[0]);
        // All bits stay set until invalidateAll below narrows them to 0x4.
        dirtyFlags = -1;
        setContainedBinding(header);
        pollsContainer.setTag(null);
        scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. header keeps its own flags and is invalidated
            // separately.
            dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending header counts as pending here, because executeBindings flushes it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onQuizHeaderChanged((app.databinding.WebPageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onQuizHeaderChanged(app.databinding.WebPageBinding quizHeader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Marks the toolbar as changed, so the next pass rebinds it through
                    // executeBindingsOn.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other field ids are not handled and return false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // viewModel is routed to setPollsModel, which, unlike setViewModel, schedules no pass.
            setPollsModel((ResultStateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPollsModel(@Nullable ResultStateItem PollsModel) {
        this.viewModel = PollsModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bit is tested; clearing the flags only makes this binding's own pending state
            // false.
            dirtyFlags = 0;
        }
        // Flushes the included toolbar in the same pass as this binding.
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public void setViewModel(app.quiz.state.ResultStateItem viewModel) {
        // Schedules a pass even though no view here reads the model; that pass still flushes the
        // header.
        this.viewModel = viewModel;
        requestRebind();
    }
}
