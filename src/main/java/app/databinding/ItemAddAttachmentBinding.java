package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ItemAddAttachmentBinding extends AttachmentBinding {

    protected ItemAddAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cancel) {
        super(_bindingComponent, _root, _localFieldCount, cancel);
    }
}
