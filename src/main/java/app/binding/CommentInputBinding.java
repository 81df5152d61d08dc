/*
 * Abstract data binding for a comment layout that exposes its one EditText as a final field, set
 * once by the subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class CommentInputBinding extends ViewDataBinding {
    public final EditText commentInput;

    protected CommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText commentInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentInput = commentInput;
    }
}
