/*
 * Abstract data-binding base for one poll choice row: a CheckBox, an ImageView and a TextView
 * fixed at construction, plus the ImagePollChoice variable that a subclass's setViewModel stores
 * for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import poll2.ImagePollChoice;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ImagePollBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;

    protected ImagePollChoice viewModel;

    /**
     * Views come in the order checkBox, image, text; each has a distinct type, so a misordered
     * call fails to compile.
     */
    protected ImagePollBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ImageView image, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.image = image;
        this.text = text;
    }

    public abstract void setViewModel(@Nullable ImagePollChoice viewModel);

    @Nullable
    public ImagePollChoice getViewModel() {
        return viewModel;
    }
}
