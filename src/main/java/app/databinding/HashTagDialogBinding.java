/*
 * Abstract data-binding base exposing a RecyclerView named hashTagList and a TextView named
 * selectionField, both fixed by the constructor; it declares no variables, so filling the list and
 * the field is left to code that holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class HashTagDialogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView hashTagList;
    @NonNull
    public final TextView selectionField;

    protected HashTagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView hashTagList, TextView selectionField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hashTagList = hashTagList;
        this.selectionField = selectionField;
    }
}
