package res;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int broadcast_switcher_text_bg_right = R.drawable.broadcast_switcher_text_bg_right;
}
