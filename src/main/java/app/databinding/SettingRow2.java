/*
 * Binding base for a settings row with an icon, a title and a summary. Its view model is typed as
 * Object, so any value can be passed to the abstract setViewModel, and callers reading
 * getViewModel must cast the result themselves.
 */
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
public abstract class SettingRow2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView summary;

    protected Object viewModel;

    protected SettingRow2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, TextView summary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return viewModel;
    }
}
