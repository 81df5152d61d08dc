package app.res;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int general_oval_selector = R.drawable.general_oval_selector;
    public static final int general_rect_selector_dark = R.drawable.general_rect_selector_dark;
    public static final int ic_add = R.drawable.ic_add;
    public static final int ic_delete = R.drawable.ic_delete;
    public static final int ic_done = R.drawable.ic_done;
    public static final int ic_edit = R.drawable.ic_edit;
    public static final int ic_logout_profile = R.drawable.ic_logout_profile;
}
