package un;

import ru.nnf.event.R;

/**
 * The colours that the code names through this class; each field takes its value from R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int colorAccent = R.color.colorAccent;
}
