/*
 * Abstract data-binding base exposing only an avatar ImageView, assigned once by the constructor;
 * with no variables declared, whatever it shows is set through this field by code holding the
 * binding.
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
public abstract class MyProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;

    protected MyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }
}
