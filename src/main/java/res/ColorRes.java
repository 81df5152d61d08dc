package res;

/**
 * The colours that the code names through this class; each field takes its value from R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int broadcast_switcher_color = R.color.broadcast_switcher_color;
    public static final int fire_bar_column_coming = R.color.fire_bar_column_coming;
    public static final int fire_bar_column_passed = R.color.fire_bar_column_passed;
    public static final int fire_bar_curr_progress = R.color.fire_bar_curr_progress;
    public static final int fire_bar_full_progress = R.color.fire_bar_full_progress;
    public static final int text_light_primary = R.color.text_light_primary;
}
