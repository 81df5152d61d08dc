package app.res;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int act_info_expand_icon = R.drawable.act_info_expand_icon;
    public static final int ic_act_list_item_play = R.drawable.ic_act_list_item_play;
    public static final int ic_playlist = R.drawable.ic_playlist;
    public static final int no_video = R.drawable.no_video;
}
