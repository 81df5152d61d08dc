package biz.i20.campuzcore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NonScrollingTextView extends AppCompatTextView {
    public NonScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every scrollTo call, from any caller, leaves the scroll position unchanged.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Scroll requests are ignored so the text always stays in place.
    }
}
