package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class FireContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView preview;
    @NonNull
    public final TextView viewCount;
    @NonNull
    public final TextView likeCount;

    protected FireContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView preview, TextView viewCount, TextView likeCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.preview = preview;
        this.viewCount = viewCount;
        this.likeCount = likeCount;
    }
}
