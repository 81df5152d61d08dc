// Stand-in for HeartLayout (tyrantgit.widget), a library no registry serves: a layout from whose
// bottom centre tinted hearts float up and fade out.
package tyrantgit.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class HeartLayout extends FrameLayout {

    private static final long DURATION_MS = 1500L;

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One heart: the border drawn under the heart, the heart tinted with color. */
    public void addHeart(int color, int heartResId, int heartBorderResId) {
        final FrameLayout heart = new FrameLayout(getContext());
        ImageView border = new ImageView(getContext());
        border.setImageResource(heartBorderResId);
        ImageView fill = new ImageView(getContext());
        fill.setImageResource(heartResId);
        fill.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        heart.addView(border);
        heart.addView(fill);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        heart.animate()
                .translationY(-getHeight())
                .alpha(0f)
                .setDuration(DURATION_MS)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
