package un;

import ru.nnf.event.R;

/**
 * The styleables that the code names through this class; each field takes its value from R.
 */
public final class SceneBarStyleables {
    private SceneBarStyleables() {
    }

    public static final int[] CircleAnimationBackground = R.styleable.CircleAnimationBackground;
    public static final int CircleAnimationBackground_cab_color = R.styleable.CircleAnimationBackground_cab_color;
    public static final int CircleAnimationBackground_cab_duration = R.styleable.CircleAnimationBackground_cab_duration;
    public static final int CircleAnimationBackground_cab_radius = R.styleable.CircleAnimationBackground_cab_radius;
    public static final int CircleAnimationBackground_cab_scale = R.styleable.CircleAnimationBackground_cab_scale;
}
