/*
 * Data binding with no bound variable that holds one image view and two text views; the first
 * TextView argument becomes firstText and the second becomes secondText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTwoTextBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView firstText;
    public final TextView secondText;

    protected ImageTwoTextBinding(Object obj, View view, int n, ImageView imageView2,
            TextView textView, TextView textView2) {
        super(obj, view, n);
        imageView = imageView2;
        firstText = textView;
        secondText = textView2;
    }
}
