package un;

import ru.nnf.event.R;

/**
 * The string resources that the code names through this class; each field takes its value from R.
 */
public final class Strings {
    private Strings() {
    }

    public static final int act_cannot_be_loaded = R.string.act_cannot_be_loaded;
    public static final int comment_editing = R.string.comment_editing;
    public static final int fire_host = R.string.fire_host;
    public static final int save = R.string.save;
    public static final int share_act_dialog_title = R.string.share_act_dialog_title;
}
