/*
 * Abstract data binding for a row layout. It keeps three text views, one image view and three
 * nested EditTextBinding layouts as public final fields, each set once in the constructor. It also
 * carries two bound variables, a boolean flag and a SynergyAuthPresenter item. Subclasses
 * implement the setters, and the getters here only return the protected fields those setters fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.synergyauth.SynergyAuthPresenter;

public abstract class ActionRowBinding extends ViewDataBinding {
    public final TextView firstText;
    public final EditTextBinding fio;
    public final EditTextBinding email;
    public final TextView phone;
    public final ImageView iconView;
    public final TextView labelText;
    public final EditTextBinding thirdAction;
    /**
     * Read back by getEnabledFlag. setEnabled and setEnabledFlag are separate abstract setters, so
     * which of them writes this field depends on the subclass.
     */
    protected boolean enabledFlag;
    protected SynergyAuthPresenter item;

    /**
     * The three EditTextBinding arguments map in order to the first, second and third actions. The
     * three TextViews map to firstText, labelText and phone.
     */
    protected ActionRowBinding(Object obj, View view, int n, TextView textView,
            EditTextBinding editTextBinding, EditTextBinding editTextBinding2,
            ImageView imageView, TextView textView2, EditTextBinding editTextBinding3,
            TextView textView3) {
        super(obj, view, n);
        firstText = textView;
        fio = editTextBinding;
        email = editTextBinding2;
        iconView = imageView;
        labelText = textView2;
        thirdAction = editTextBinding3;
        phone = textView3;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setItem(SynergyAuthPresenter item);

    public SynergyAuthPresenter getItem() {
        return item;
    }

    public abstract void setEnabledFlag(boolean enabledFlag);

    public boolean getEnabledFlag() {
        return enabledFlag;
    }
}
