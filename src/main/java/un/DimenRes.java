package un;

import ru.nnf.event.R;

/**
 * The dimensions that the code names through this class; each field takes its value from R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int btn_corner_radius = R.dimen.btn_corner_radius;
}
