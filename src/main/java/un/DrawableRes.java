package un;

import ru.nnf.event.R;

/**
 * The drawables that the code names through this class; each field takes its value from R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int ic_user_label_foreign = R.drawable.ic_user_label_foreign;
    public static final int ic_user_label_mine = R.drawable.ic_user_label_mine;
}
