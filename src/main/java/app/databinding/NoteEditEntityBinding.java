/*
 * Abstract data-binding base exposing two editable fields, noteTitle and noteText, both EditTexts
 * set by the constructor in that order; no variables are declared, so their contents are read and
 * written through the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class NoteEditEntityBinding extends ViewDataBinding {
    @NonNull
    public final EditText noteTitle;
    @NonNull
    public final EditText noteText;

    protected NoteEditEntityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText noteTitle, EditText noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noteTitle = noteTitle;
        this.noteText = noteText;
    }
}
