package res;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static final int ic_done = R.drawable.ic_done;
    public static final int white_circle = R.drawable.white_circle;
}
