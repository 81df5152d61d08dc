/*
 * Binds the note editor: two EditText views, title and text, found by id and passed to
 * NoteEditEntityBinding. There are no variables or observed fields. A pass therefore never writes
 * to the fields, and their text stays whatever the user or other code put there.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.NoteEditEntityBinding;

/**
 * Generated-form binding of layout component_note_edit_entity: maps the layout's views to the fields and holds its variables.
 */
public class ComponentNoteEditEntityBinding extends NoteEditEntityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title is slot 1 and text is slot 2. With the root at 0 that makes 3 slots.
        sViewsWithIds.put(R.id.note_title, 1);
        sViewsWithIds.put(R.id.note_text, 2);
    }

    private long mDirtyFlags = -1L;

    public ComponentNoteEditEntityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentNoteEditEntityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2]);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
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
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flag and leaves the typed text untouched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
