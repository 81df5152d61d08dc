package resources;

/**
 * The layouts that the code names through this class; each field takes its value from R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int item_comment = R.layout.item_comment;
}
