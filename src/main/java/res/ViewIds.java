/*
 * Holds view ids as static ints in the res package, so other code refers to res.ViewIds rather
 * than to R.id; the class has only constants and no behaviour.
 */
package res;

/**
 * The view ids that the code names through this class; each field takes its value from R.
 */
public final class ViewIds {
    /**
     * The private constructor stops other classes from creating instances of this holder of
     * constants.
     */
    private ViewIds() {
    }

    /**
     * The fields are sorted by name in character-code order, so commentSettings comes before
     * comment_container because 'S' sorts before '_'; each name matches its R.id entry, camelCase
     * or snake_case.
     */
    public static final int commentSettings = R.id.commentSettings;
    public static final int comment_container = R.id.comment_container;
    public static final int comments_count = R.id.comments_count;
    public static final int comments_hint = R.id.comments_hint;
    public static final int current_time = R.id.current_time;
    public static final int duration = R.id.duration;
    public static final int fires = R.id.fires;
    public static final int minimize = R.id.minimize;
    public static final int only_my = R.id.only_my;
    public static final int progress = R.id.progress;
    public static final int question = R.id.question;
    public static final int share = R.id.share;
    public static final int sub_controls = R.id.sub_controls;
    public static final int switcherLive = R.id.switcherLive;
    public static final int switcherOnline = R.id.switcherOnline;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int top_buttons = R.id.top_buttons;
    public static final int users = R.id.users;
}
