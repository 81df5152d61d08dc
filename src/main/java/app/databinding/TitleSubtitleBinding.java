package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding base: a header with a title and a subtitle line below it.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitleText;

    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitleText = subtitleText;
    }
}
