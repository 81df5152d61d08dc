/*
 * Data binding for a dialog card with an icon, a title, a message and an OK MaterialButton, bound
 * to a DialogBuilder variable that a subclass stores through setViewModel and getViewModel
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.dialog3.DialogBuilder;

public abstract class ZalveroAlertDialogBinding extends ViewDataBinding {
    public final TextView title;
    public final MaterialButton ok;
    public final TextView message;
    public final MaterialCardView card;
    public final ImageView icon;
    /**
     * Null until a subclass's setViewModel stores a builder, so getViewModel can return null
     * before then.
     */
    protected DialogBuilder viewModel;

    /**
     * The first TextView is the message (subtitle) and the second the title. They are told apart
     * only by position.
     */
    protected ZalveroAlertDialogBinding(Object obj, View view, int n,
            MaterialCardView materialCardView, ImageView imageView2,
            TextView textView, MaterialButton materialButton, TextView textView2) {
        super(obj, view, n);
        card = materialCardView;
        icon = imageView2;
        message = textView;
        ok = materialButton;
        title = textView2;
    }

    public abstract void setViewModel(DialogBuilder cardViewModel);

    public DialogBuilder getViewModel() {
        return viewModel;
    }
}
