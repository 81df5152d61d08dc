/*
 * Draws a pulsing circle behind its children. init reads color, radius, duration and scale from
 * XML attributes, adds rippleCount circles centered in this layout, and builds one looping
 * AnimatorSet that grows each circle and fades it. start and stop flip the animating flag, show or
 * hide the circles and start or end that set, so a repeated call in the same state does nothing.
 */
package biz.i20.fire_android.widget.circleanimationshadow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import un.ColorRes;
import un.DimenRes;
import un.SceneBarStyleables;

public class CircleAnimationBackground extends RelativeLayout {
    private Paint paint;
    /**
     * rippleCount divides duration into start delays; with the value 1 and the default 3000 ms,
     * delay is 3000 and the only circle starts at i * delay = 0.
     */
    private int rippleCount = 1;
    private int delay;
    private int duration;
    private float radius;
    private float radiusOffset;
    private float scale;
    private int rippleColor;
    private int style = 0;
    private boolean animating = false;

    private RelativeLayout.LayoutParams layoutParams;

    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    private ArrayList<CircleView> circles = new ArrayList<>();

    public CircleAnimationBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no attribute, paint, circle or animator is set up, so the view
        // there is only an empty RelativeLayout.
        if (!isInEditMode()) {
            if (attrs == null) {
                throw new IllegalArgumentException("Attributes should be provided to this view,");
            }
            Resources res = getResources();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, SceneBarStyleables.CircleAnimationBackground);
            rippleColor = typedArray.getColor(SceneBarStyleables.CircleAnimationBackground_cab_color,
                    ContextCompat.getColor(context, ColorRes.colorAccent));
            radius = typedArray.getDimension(SceneBarStyleables.CircleAnimationBackground_cab_radius,
                    res.getDimension(DimenRes.btn_corner_radius));
            duration = typedArray.getInt(SceneBarStyleables.CircleAnimationBackground_cab_duration, 3000);
            scale = typedArray.getFloat(SceneBarStyleables.CircleAnimationBackground_cab_scale, 6.0f);
            typedArray.recycle();
            delay = duration / rippleCount;

            paint = new Paint();
            paint.setAntiAlias(true);
            if (style == 0) {
                radiusOffset = 0f;
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }
            paint.setColor(rippleColor);
            //AnimationBackground should be center in parent.
            layoutParams = new LayoutParams((int) ((radius + radiusOffset) * 2), (int) ((radius + radiusOffset) * 2));
            // The size set just above makes a square of side 2 * (radius + radiusOffset),
            // truncated to int: a radius of 24.3 px with offset 0 gives 48.6, so 48 x 48.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            //Animation
            animatorSet = new AnimatorSet();
            // Duration and interpolator set on the AnimatorSet apply to each child animator, so
            // every circle scales and fades over the same time.
            animatorSet.setDuration(duration);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animators = new ArrayList<>();
            for (int i = 0; i < rippleCount; i++) {
                CircleView circleView = new CircleView(getContext());
                this.addView(circleView, layoutParams);
                circles.add(circleView);
                // Scale runs from 1.0 to scale around the view's default center pivot; with the
                // default 6.0 the circle ends six times its laid-out size.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(circleView, "ScaleX", 1.0f, scale);
                // Each animator repeats without end until the set is ended by stop.
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
                scaleXAnimator.setStartDelay(i * delay);
                animators.add(scaleXAnimator);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(circleView, "ScaleY", 1.0f, scale);
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
                scaleYAnimator.setStartDelay(i * delay);
                animators.add(scaleYAnimator);
                // Alpha falls to 0.2, not 0, so the circle is still faintly visible at full size
                // before it restarts at opacity 1.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(circleView, "Alpha", 1.0f, 0.2f);
                alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                alphaAnimator.setStartDelay(i * delay);
                animators.add(alphaAnimator);
            }
            animatorSet.playTogether(animators);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public void start() {
        startAnimation();
    }

    public void startAnimation() {
        // animating changes only through start and stop; the set repeats until stop ends it.
        if (!isAnimating()) {
            for (View animationBackground : circles) {
                animationBackground.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animating = true;
        }
    }

    public void stop() {
        stopAnimation();
    }

    public void stopAnimation() {
        // The circles are hidden with GONE, unlike the INVISIBLE state they are created in, and
        // end() stops the set with its repeating animators.
        if (isAnimating()) {
            for (View animationBackground : circles) {
                animationBackground.setVisibility(GONE);
            }
            animatorSet.end();
            animating = false;
        }
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
        // The new color shows at each circle's next onDraw, since all circles share this one
        // paint.
        this.paint.setColor(rippleColor);
    }

    private class CircleView extends View {
        public CircleView(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Center and radius both come from the shorter side: a 48 x 48 view draws at (24, 24)
            // with radius 24 minus radiusOffset, so the circle fills the square exactly.
            int centerX = Math.min(getWidth(), getHeight()) / 2;
            int centerY = centerX;
            canvas.drawCircle(centerX, centerY, centerX - radiusOffset, paint);
        }
    }
}
