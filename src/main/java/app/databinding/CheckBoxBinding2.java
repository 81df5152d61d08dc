/*
 * Binds a single checkbox with three variables: label text, checked state and click listener. Each
 * setter is left to a subclass. Each getter returns its protected field, which reads null or false
 * until a subclass writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding2 extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    protected String label;
    protected boolean checked;
    protected View.OnClickListener clickListener;

    protected CheckBoxBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setLabel(@Nullable String label);

    public String getLabel() {
        return label;
    }

    public abstract void setChecked(boolean checked);

    public boolean getChecked() {
        return checked;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
