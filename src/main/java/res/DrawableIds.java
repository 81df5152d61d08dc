package res;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int divider_dark = R.drawable.divider_dark;
}
