package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.filter.arrangement.HorizontalArrangementBlock;

/**
 * Binding for a horizontally scrolling block; setHeader is left to the subclass, which stores into
 * header.
 */
public abstract class ScrollableBinding extends ViewDataBinding {

    protected HorizontalArrangementBlock header;

    public final LinearLayout contentLayout;
    public final ConstraintLayout bodyLayout;
    public final FrameLayout overlayLayout;
    public final HorizontalScrollView scrollView;
    public final TextView titleText;

    /**
     * Five differently typed views; each is assigned once to a final field.
     */
    protected ScrollableBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout contentLayout, ConstraintLayout bodyLayout,
                                FrameLayout overlayLayout, HorizontalScrollView scrollView,
                                TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.overlayLayout = overlayLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    public abstract void setHeader(HorizontalArrangementBlock header);
}
