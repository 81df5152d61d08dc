/*
 * Holds the one view of an attachment layout that callers reach, its cancel image, and passes the
 * root and binding component up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class AttachmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cancel;

    protected AttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
    }
}
