package resources;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int feeleer_fire_comment_bg_replacer = R.drawable.feeleer_fire_comment_bg_replacer;
    public static final int feeleer_fire_comment_replacer_padded = R.drawable.feeleer_fire_comment_replacer_padded;
    public static final int fire_btn_gradient = R.drawable.fire_btn_gradient;
    public static final int fire_ic_fire = R.drawable.fire_ic_fire;
    public static final int ic_user_label_foreign = R.drawable.ic_user_label_foreign;
    public static final int ic_user_label_mine = R.drawable.ic_user_label_mine;
}
