package app.ids;

import ru.nnf.event.R;

/**
 * The view ids that the code names through this class; each field takes its value from R.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int container = R.id.container;
}
