package app.layout;

import ru.nnf.event.R;

/**
 * The layouts that the code names through this class; each field takes its value from R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int item_comments_count_header = R.layout.item_comments_count_header;
}
