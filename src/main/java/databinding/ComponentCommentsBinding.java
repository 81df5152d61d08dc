/*
 * Binds component_comments, a search-style list with a text input and an icon, to a
 * CommentsFragment set as viewModel. Typing flows out through a TextWatcher attached once in the
 * constructor, which forwards each change to whatever viewModel is set at that moment. On each
 * rebind, executeBindings reattaches the icon's click listener to the current viewModel.
 * setViewModel sets the single dirty bit and schedules that rebind, so the click target follows a
 * new model only after the scheduled rebind runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.comments.CommentsFragment;
import app.databinding.SearchListBinding;
import app.res.BR;

/**
 * Generated-form binding of layout component_comments: maps the layout's views to the fields and holds its variables.
 */
public class ComponentCommentsBinding extends SearchListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 6 become the typed views passed to SearchListBinding in this order. Changing
        // an index here must be matched in the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_icon, 1);
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.list_container, 4);
        sViewsWithIds.put(R.id.results_list, 5);
        sViewsWithIds.put(R.id.scroll_container, 6);
    }

    private long mDirtyFlags = -1L;

    public ComponentCommentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComponentCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[2], (EditText) bindings[3], (FrameLayout) bindings[4], (RecyclerView) bindings[5], (NestedScrollView) bindings[6]);
        setRootTag(root);
        // The typed text goes to the model's comment.
        this.input.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence t, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence t, int a, int b, int c) {
                // The viewModel field is read on every keystroke. Text typed before a model is set
                // is dropped, and a later model receives only later changes. t is the full current
                // text, not just the inserted part.
                if (viewModel != null) viewModel.setCommentText(t);
            }
            @Override public void afterTextChanged(android.text.Editable e) { }
        });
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
        if (BR.viewModel == variableId) {
            setViewModel((CommentsFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CommentsFragment viewModel) {
        this.viewModel = viewModel;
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
        // The send icon submits the typed comment.
        final CommentsFragment vm = this.viewModel;
        // A null model clears the listener, so tapping the icon does nothing until a model is
        // bound. The captured vm keeps each click tied to the model that was present at this
        // rebind.
        this.searchIcon.setOnClickListener(vm == null ? null : v -> vm.submitComment());
    }
}
