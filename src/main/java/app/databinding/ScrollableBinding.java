/*
 * Abstract data-binding base for a block with a LinearLayout, a ConstraintLayout, a FrameLayout, a
 * HorizontalScrollView and a TextView. It is bound to a HorizontalArrangementBlock variable named
 * header, which subclasses set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.filter.arrangement.HorizontalArrangementBlock;

public abstract class ScrollableBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setHeader and returned by getHeader.
     */
    protected HorizontalArrangementBlock header;

    public final LinearLayout contentLayout;
    public final ConstraintLayout frame;
    public final FrameLayout bricksArea;
    public final HorizontalScrollView scrollableArea;
    public final TextView vocabularyName;

    /**
     * Each parameter has a distinct view type, so a misordered argument fails to compile instead
     * of swapping fields silently.
     */
    protected ScrollableBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout contentLayout, ConstraintLayout frame,
                                FrameLayout bricksArea, HorizontalScrollView scrollableArea,
                                TextView vocabularyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.frame = frame;
        this.bricksArea = bricksArea;
        this.scrollableArea = scrollableArea;
        this.vocabularyName = vocabularyName;
    }

    public abstract void setHeader(HorizontalArrangementBlock header);

    public HorizontalArrangementBlock getHeader() {
        return header;
    }
}
