package resources;

/**
 * The colours that the code names through this class; each field takes its value from R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int label_bg_pressed = R.color.label_bg_pressed;
    public static final int label_rope_color = R.color.label_rope_color;
    public static final int text_dark_primary = R.color.text_dark_primary;
    public static final int text_light_primary = R.color.text_light_primary;
}
