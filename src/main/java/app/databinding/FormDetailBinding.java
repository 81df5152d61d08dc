/*
 * Data binding for a search form: an EditText, seven text views, two image views, a LinearLayout
 * and a FrameLayout held as final fields. A UserPointSearchFragment variable is set by subclasses
 * and returned by getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import userpoints.UserPointSearchFragment;

public abstract class FormDetailBinding extends ViewDataBinding {
    public final ImageView badgeImage;
    public final FrameLayout overlayLayout;
    public final ImageView iconView;
    public final TextView hintText;
    public final LinearLayout containerLayout;
    public final EditText inputField;
    public final TextView labelText;
    public final TextView firstText;
    public final TextView secondText;
    /**
     * This field is a TextView, taken from the sixth TextView position in the argument list.
     */
    public final TextView progressRoot;
    public final TextView fourthText;
    public final TextView valueText;
    protected UserPointSearchFragment viewModel;

    /**
     * The arguments follow a fixed order unrelated to the field order: the EditText, labelText and
     * valueText, iconView, hintText, the LinearLayout, four more texts, badgeImage and the
     * FrameLayout. Several arguments share a type, so reordering them swaps widgets without any
     * error.
     */
    protected FormDetailBinding(Object obj, View view, int n, EditText editText,
            TextView textView, TextView textView2, ImageView imageView,
            TextView textView3, LinearLayout linearLayout, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7,
            ImageView imageView2, FrameLayout frameLayout) {
        super(obj, view, n);
        inputField = editText;
        labelText = textView;
        valueText = textView2;
        iconView = imageView;
        hintText = textView3;
        containerLayout = linearLayout;
        firstText = textView4;
        secondText = textView5;
        progressRoot = textView6;
        fourthText = textView7;
        badgeImage = imageView2;
        overlayLayout = frameLayout;
    }

    public abstract void setViewModel(UserPointSearchFragment userPointSearchFragment);

    public UserPointSearchFragment getViewModel() {
        return viewModel;
    }
}
