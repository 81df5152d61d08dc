package app.res;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static final int img_square = R.drawable.img_square;
}
