/*
 * Holds the views of a note card (title, text, edit and remove buttons and their container) and
 * stores a NoteViewComponent model, but binds no expressions. executeBindings only clears the
 * dirty flags and writes nothing to the views. The views are reached through superclass fields
 * filled from the six-slot bindings array.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.component.NoteViewComponent;
import app.res.BR;
import res.R;

public class NoteViewBinding extends ComponentNoteViewEntityBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged root; the five ids here take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_title, 1);
        sViewsWithIds.put(R.id.note_view_buttons_container, 2);
        sViewsWithIds.put(R.id.note_view_component_edit_button, 3);
        sViewsWithIds.put(R.id.note_view_component_remove_button, 4);
        sViewsWithIds.put(R.id.note_text, 5);
    }
    // views
    private final android.widget.RelativeLayout mRoot;

    public NoteViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoteViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The casts follow ComponentNoteViewEntityBinding's parameter order, so
        // note_text (slot 5) comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The root RelativeLayout is kept here only to clear its tag.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Since executeBindings ignores the bits, any nonzero
                // value only makes hasPendingBindings report true until the next pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model without setting a flag or requesting a rebind; setViewModel below writes
     * the same field and also requests one.
     */
    public void setNote(@Nullable NoteViewComponent Note) {
        this.mViewModel = Note;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel routes to setNote, so a model given through setVariable does not trigger a
        // rebind.
        if (BR.viewModel == variableId) {
            setNote((NoteViewComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from mViewModel here; clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(app.component.NoteViewComponent viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }
}
