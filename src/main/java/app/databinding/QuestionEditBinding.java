/*
 * Binds a question edit form. The name, theme and text fields and the scroll container are found
 * by resource id in slots 1 to 4, and the root LinearLayout fills slot 0. A
 * QuestionEntityComponent is held in the superclass's formState field, but no expression reads it.
 * As a result, executeBindings only clears the dirty bit, and data never writes to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.question.QuestionEntityComponent;
import app.res.BR;

public class QuestionEditBinding extends EditFormBinding {


@Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
static {

        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(app.res.ResourceIds.component_question_name, 1);
        sViewsWithIds.put(app.res.ResourceIds.component_question_theme, 2);
        sViewsWithIds.put(app.res.ResourceIds.component_question_text_container, 3);
        sViewsWithIds.put(app.res.ResourceIds.component_question_text, 4);
        }

public QuestionEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
private QuestionEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observed local fields: nothing is registered, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the binding tag on the one view in this layout that carries one.
        this.buttonBar.setTag(null);

        setRootTag(root);
        invalidateAll();
        }

@Override
        public void invalidateAll() {
        synchronized(this) {
        // 0x2 is the only bit this class sets. Any non-zero value makes hasPendingBindings true.
        mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id; any other id returns false.
        if (BR.viewModel == variableId) {
        setQuestionViewModel((QuestionEntityComponent) variable);
        }
        else {
        variableSet = false;
        }
        return variableSet;
        }

/**
 * Stores the component without requesting a rebind. setVariable reaches the field through here,
 * while setFormState also schedules a rebind.
 */
public void setQuestionViewModel(@Nullable QuestionEntityComponent QuestionViewModel) {
        this.formState = QuestionViewModel;
        }

        @Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

        @Override
protected void executeBindings() {
        synchronized(this) {
        // Nothing reads formState, so this pass only clears the flag.
        mDirtyFlags = 0;
        }
        }
        // dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setFormState(app.question.QuestionEntityComponent formState) {
        // Schedules a pass, although executeBindings writes nothing to the views.
        this.formState = formState;
        requestRebind();
    }
}
