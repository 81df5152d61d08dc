/*
 * Binding base with one TextView, day, and a CalendarDayViewHolder variable named textModel.
 * setTextModel is abstract, and getTextModel returns the protected field, which is null until a
 * subclass stores a holder.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.calendar6.CalendarDayViewHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class TextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView day;

    protected CalendarDayViewHolder textModel;

    protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView day) {
        super(_bindingComponent, _root, _localFieldCount);
        this.day = day;
    }

    public abstract void setTextModel(@Nullable CalendarDayViewHolder textModel);

    @Nullable
    public CalendarDayViewHolder getTextModel() {
        return textModel;
    }
}
