/*
 * Data binding for a slide layout with a WebView, a title, an icon, a close button, two
 * CheckBoxes, two Buttons and an overlay FrameLayout. It has two bound variables, a
 * View.OnClickListener and an ExhibitSlide.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.slide.ExhibitSlide;

public abstract class WebViewBinding extends ViewDataBinding {
    public final FrameLayout overlayLayout;
    public final LinearLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final RelativeLayout headerLayout;
    public final TextView titleText;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final WebView webView;
    public final ImageButton closeButton;
    public final ImageView iconView;
    /**
     * Read by getClickHandler. setHandler and setClickHandler both take an ExhibitSlide, and which
     * of them writes this field depends on the subclass.
     */
    protected ExhibitSlide clickHandler;
    protected View.OnClickListener clickListener;

    /**
     * The arguments follow neither the field order nor a grouping by type: root and header
     * layouts, icon, WebView, title, both CheckBoxes, close button, overlay, then both Buttons.
     * Same-typed pairs are told apart only by position.
     */
    protected WebViewBinding(Object obj, View view, int n,
            LinearLayout linearLayout, RelativeLayout relativeLayout,
            ImageView imageView, WebView webView2, TextView textView,
            CheckBox checkBox, CheckBox checkBox2, ImageButton imageButton,
            FrameLayout frameLayout, Button button, Button button2) {
        super(obj, view, n);
        rootLayout = linearLayout;
        headerLayout = relativeLayout;
        iconView = imageView;
        webView = webView2;
        titleText = textView;
        firstCheckBox = checkBox;
        secondCheckBox = checkBox2;
        closeButton = imageButton;
        overlayLayout = frameLayout;
        firstButton = button;
        secondButton = button2;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setHandler(ExhibitSlide exhibitSlide);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickHandler(ExhibitSlide clickHandler);

    public ExhibitSlide getClickHandler() {
        return clickHandler;
    }
}
